package app.news.db;

import framework.SupportDatabase;
import migration.Migration;
import sqlite.Database;

public final class TopicNewsMigration8To9 extends Migration {
    public TopicNewsMigration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(Database database) {
        SupportDatabase db = (SupportDatabase) database;
        // Existing rows get topic_id ''.
        db.execSql("ALTER TABLE `news` ADD COLUMN `topic_id` TEXT NOT NULL DEFAULT ''");
        // IF NOT EXISTS leaves an existing topic_news table untouched.
        db.execSql("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
    }
}
