package app.news.db;

import framework.SupportDatabase;
import migration.Migration;
import sqlite.Database;

public final class NewsThumbnailMigration7To8 extends Migration {
    public NewsThumbnailMigration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(Database database) {
        SupportDatabase db = (SupportDatabase) database;

        // Existing rows get an empty thumbnail_url and push_shown 0. SQLite requires these
        // defaults for NOT NULL columns.
        db.execSql("ALTER TABLE `news` ADD COLUMN `thumbnail_url` TEXT NOT NULL DEFAULT ''");
        db.execSql("ALTER TABLE `news` ADD COLUMN `push_shown` INTEGER NOT NULL DEFAULT 0");
    }
}
