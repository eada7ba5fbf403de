/*
 * Version 1 to 2 step that adds show_flag to news_media. Rows already present get 1 in the new
 * column rather than 0.
 */
package app.news.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsMediaShowFlagMigration1To2 extends Migration {
    public NewsMediaShowFlagMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
        db.execSQL("ALTER TABLE `news_media` ADD COLUMN `show_flag` INTEGER NOT NULL DEFAULT 1");
    }
}
