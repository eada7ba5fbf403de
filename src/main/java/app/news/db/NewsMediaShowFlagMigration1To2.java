package app.news.db;

import framework.SupportDatabase;
import migration.Migration;
import sqlite.Database;

public final class NewsMediaShowFlagMigration1To2 extends Migration {
    public NewsMediaShowFlagMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(Database database) {
        SupportDatabase db = (SupportDatabase) database;
        // Existing media rows get show_flag 1 rather than 0.
        db.execSql("ALTER TABLE `news_media` ADD COLUMN `show_flag` INTEGER NOT NULL DEFAULT 1");
    }
}
