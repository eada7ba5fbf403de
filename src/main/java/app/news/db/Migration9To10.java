/*
 * Room migration from schema 9 to 10 that adds duplicate_show to news. SQLite needs a default for
 * an added NOT NULL column, so existing rows get 0.
 */
package app.news.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration9To10 extends Migration {
    public Migration9To10() {
        super(9, 10);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `news` ADD COLUMN `duplicate_show` INTEGER NOT NULL DEFAULT 0");
    }
}
