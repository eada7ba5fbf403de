/*
 * Moves the schema from version 3 to 4 by adding three text columns, area1 to area3, to
 * news_media. SQLite needs a default to add a NOT NULL column, and every existing row receives an
 * empty string.
 */
package app.news.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsMediaAreaMigration3To4 extends Migration {
    public NewsMediaAreaMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
        db.execSQL("ALTER TABLE `news_media` ADD COLUMN `area1` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `news_media` ADD COLUMN `area2` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `news_media` ADD COLUMN `area3` TEXT NOT NULL DEFAULT ''");
    }
}
