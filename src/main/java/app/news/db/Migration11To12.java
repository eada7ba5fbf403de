/*
 * Upgrades schema 11 to 12 by adding the is_liked, read_count and share_count integer columns to
 * news. NOT NULL with default 0 lets existing rows take 0.
 */
package app.news.db;

import androidx.room.migration.Migration;

public final class Migration11To12 extends Migration {
  public Migration11To12() {
    super(11, 12);
  }

  // Schema upgrade from version 11 to 12.
  @Override
  public final void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
    // The cast needs a framework-backed database; any other SupportSQLiteDatabase makes migrate
    // throw ClassCastException.
    androidx.sqlite.db.framework.FrameworkSQLiteDatabase _db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
    _db.execSQL("ALTER TABLE `news` ADD COLUMN `is_liked` INTEGER NOT NULL DEFAULT 0");
    _db.execSQL("ALTER TABLE `news` ADD COLUMN `read_count` INTEGER NOT NULL DEFAULT 0");
    _db.execSQL("ALTER TABLE `news` ADD COLUMN `share_count` INTEGER NOT NULL DEFAULT 0");
  }
}
