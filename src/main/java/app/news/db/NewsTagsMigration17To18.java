/*
 * Version 17 to 18 step. It adds five text columns and an is_web_view flag to news, filled with ''
 * or 0 for existing rows. It then creates detail_news_req_record with the columns that the detail
 * request insertion adapter writes. Its AUTOINCREMENT id is what lets that adapter's nullif(?, 0)
 * produce a new id.
 */
package app.news.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsTagsMigration17To18 extends Migration {
    public NewsTagsMigration17To18() {
        super(17, 18);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
        db.execSQL("ALTER TABLE `news` ADD COLUMN `category_tags` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `news` ADD COLUMN `cover_list` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `news` ADD COLUMN `custom_info` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `news` ADD COLUMN `hot_tags` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `news` ADD COLUMN `is_web_view` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `news` ADD COLUMN `article_tags` TEXT NOT NULL DEFAULT ''");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL," +
                        " `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        );
    }
}
