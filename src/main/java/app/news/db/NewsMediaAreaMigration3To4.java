package app.news.db;

import framework.SupportDatabase;
import migration.Migration;
import sqlite.Database;

public final class NewsMediaAreaMigration3To4 extends Migration {
    public NewsMediaAreaMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(Database database) {
        SupportDatabase db = (SupportDatabase) database;
        // SQLite adds one column per ALTER. Existing rows get '' in each area column.
        db.execSql("ALTER TABLE `news_media` ADD COLUMN `area1` TEXT NOT NULL DEFAULT ''");
        db.execSql("ALTER TABLE `news_media` ADD COLUMN `area2` TEXT NOT NULL DEFAULT ''");
        db.execSql("ALTER TABLE `news_media` ADD COLUMN `area3` TEXT NOT NULL DEFAULT ''");
    }
}
