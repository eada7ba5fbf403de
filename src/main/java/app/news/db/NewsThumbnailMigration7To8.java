/*
 * Version 7 to 8 step that adds thumbnail_url (empty text) and push_shown (0) to news. Both are
 * NOT NULL, so existing rows receive the defaults.
 */
package app.news.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsThumbnailMigration7To8 extends Migration {
    public NewsThumbnailMigration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;

        db.execSQL("ALTER TABLE `news` ADD COLUMN `thumbnail_url` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `news` ADD COLUMN `push_shown` INTEGER NOT NULL DEFAULT 0");
    }
}
