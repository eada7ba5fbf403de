package app.news.db;

import framework.SupportDatabase;
import migration.Migration;
import sqlite.Database;

public final class ForYouNewsMigration4To5 extends Migration {
    public ForYouNewsMigration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(Database database) {
        SupportDatabase db = (SupportDatabase) database;
        // is_shown goes on `news`, while is_hot and is_show go on `newest_news`. Existing rows get
        // 0.
        db.execSql("ALTER TABLE `news` ADD COLUMN `is_shown` INTEGER NOT NULL DEFAULT 0");
        db.execSql("ALTER TABLE `newest_news` ADD COLUMN `is_hot` INTEGER NOT NULL DEFAULT 0");
        db.execSql("ALTER TABLE `newest_news` ADD COLUMN `is_show` INTEGER NOT NULL DEFAULT 0");
        // Holds only news ids. The primary key keeps each id at most once.
        db.execSql("CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
    }
}
