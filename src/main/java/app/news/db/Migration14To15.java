/*
 * Upgrades schema 14 to 15 by adding an image_size text column to news. The empty-string default
 * lets existing rows meet NOT NULL.
 */
package app.news.db;

import androidx.room.migration.Migration;

public final class Migration14To15 extends Migration {
  public Migration14To15() {
    super(14, 15);
  }

  // Schema upgrade from version 14 to 15.
  @Override
  public final void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
    androidx.sqlite.db.framework.FrameworkSQLiteDatabase _db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
    _db.execSQL("ALTER TABLE `news` ADD COLUMN `image_size` TEXT NOT NULL DEFAULT ''");
  }
}
