/*
 * Version 18 to 19 step that adds an integer push_group column to news; each existing row reads 0
 * until it is rewritten.
 */
package app.news.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsPushGroupMigration18To19 extends Migration {
    public NewsPushGroupMigration18To19() {
        super(18, 19);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
        db.execSQL("ALTER TABLE `news` ADD COLUMN `push_group` INTEGER NOT NULL DEFAULT 0");
    }
}
