/*
 * Moves the schema from version 5 to 6: creates headlines_news and rebuilds news by copying it
 * into a fresh table. The steps must run in order: create _new_news, copy every row, drop news,
 * then rename. The rename needs the name news to be free, and dropping before the copy would lose
 * the rows.
 */
package app.news.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsTableRebuildMigration5To6 extends Migration {
    public NewsTableRebuildMigration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
        // IF NOT EXISTS lets this step run without failing on a database that already has
        // headlines_news.
        db.execSQL("CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
        // The new definition gives most columns NOT NULL with a default, leaves full_content
        // nullable, and makes id an AUTOINCREMENT key, so rows added later without an id get a
        // fresh one.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `_new_news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT" +
                        " NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, " +
                        "`video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT" +
                        " NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT " +
                        "DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Columns are named in the same order in the INSERT list and the SELECT list, and the two
        // lists must stay aligned or values land in the wrong columns. The old news table must
        // already have every listed column, including is_shown from version 5, or the SELECT
        // fails. Copying id keeps each row's key.
        db.execSQL(
                "INSERT INTO `_new_news` (`comment_count`,`like_count`,`org_img_url`,`author`,`full_content`,`title`,`type`,`content_total_length`,`followed`,`news_id`,`content`,`media_icon_url`,`is_read`,`news_type`,`img_url`," +
                        "`is_shown`,`publish_time`,`link_url`,`media_id`,`media_name`,`id`,`video_id`,`media_home_url`) " + "SELECT `comment_count`,`like_count`,`org_img_url`,`author`,`full_content`,`title`,`type`,`content_total_length`," +
                        "`followed`,`news_id`,`content`,`media_icon_url`,`is_read`,`news_type`,`img_url`,`is_shown`,`publish_time`,`link_url`,`media_id`,`media_name`,`id`,`video_id`,`media_home_url` FROM `news`");
        db.execSQL("DROP TABLE `news`");
        // After the rename the table is named news again, which is the name the later migrations
        // alter.
        db.execSQL("ALTER TABLE `_new_news` RENAME TO `news`");
    }
}
