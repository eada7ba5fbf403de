/*
 * Holds Room Migration objects that bring older news databases forward, each tied to one version
 * step. The 2→3 step rebuilds the news table, 6→7 and 12→13 add columns, and 10→11 adds a column
 * and recreates two feed tables empty. Each step runs its statements in order on the database that
 * Room passes to migrate.
 */
package app.news.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object NewsDbMigrations {
    /**
     * SQLite cannot add an autoincrement primary key to an existing table, so the table is
     * rebuilt: a new table is created, the old rows are copied, the old table is dropped and the
     * new one is renamed to news. The copy must come before the drop, or the rows are lost.
     */
    val migration2To3: Migration =
        object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS newsTemp (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'image', `news_type` TEXT NOT NULL DEFAULT 'local', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // content_total_length and full_content are not copied, so migrated rows get 0 and
                // ''. id is not listed either, so each copied row receives a new autoincrement id.
                database.execSQL("INSERT INTO newsTemp(news_id, title, org_img_url, img_url, content, link_url, author, type, news_type, like_count, publish_time, video_id, media_id, media_name, media_icon_url, followed, comment_count, is_read, media_home_url)                            select  news_id, title, org_img_url, img_url, content, link_url, author, type, news_type, like_count, publish_time, video_id, media_id, media_name, media_icon_url, followed, comment_count, is_read, media_home_url from news")
                database.execSQL("DROP TABLE news")
                database.execSQL("ALTER TABLE newsTemp RENAME TO news")
            }
        }

    val migration6To7: Migration =
        object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a default to add a NOT NULL column, so existing rows get an empty
                // voice_id.
                database.execSQL("ALTER TABLE news ADD COLUMN `voice_id` TEXT NOT NULL DEFAULT ''")
            }
        }

    val migration10To11: Migration =
        object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE news ADD COLUMN `hot_word_flag`  INTEGER NOT NULL DEFAULT 0")
                // The feed tables are dropped and recreated with only news_id and an autoincrement
                // id, so their existing entries are discarded. DROP TABLE has no IF EXISTS, so the
                // step fails if either table is absent.
                database.execSQL("DROP TABLE foryou_news")
                database.execSQL("CREATE TABLE IF NOT EXISTS foryou_news (`news_id` INTEGER NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("DROP TABLE local_news")
                database.execSQL("CREATE TABLE IF NOT EXISTS local_news (`news_id` INTEGER NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            }
        }

    val migration12To13: Migration =
        object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get 0 for create_time and update_time, '' for tags and 0 for
                // category_id until they are rewritten.
                database.execSQL("ALTER TABLE news ADD COLUMN `create_time`  INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE news ADD COLUMN `update_time`  INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE news ADD COLUMN `tags` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE news ADD COLUMN `category_id` INTEGER NOT NULL DEFAULT 0")
            }
        }
}
