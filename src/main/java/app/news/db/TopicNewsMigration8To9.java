/*
 * Version 8 to 9 step: adds a text topic_id to news, defaulting to '' for existing rows, and
 * creates topic_news with news_id as its primary key, so each news_id can appear only once.
 */
package app.news.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class TopicNewsMigration8To9 extends Migration {
    public TopicNewsMigration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
        db.execSQL("ALTER TABLE `news` ADD COLUMN `topic_id` TEXT NOT NULL DEFAULT ''");
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
    }
}
