/*
 * Upgrades schema 13 to 14 by adding a text area_keywords column to news and creating the
 * offline_news table.
 */
package app.news.db;

import androidx.room.migration.Migration;

public final class Migration13To14 extends Migration {
  public Migration13To14() {
    super(13, 14);
  }

  // Schema upgrade from version 13 to 14.
  @Override
  public final void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
    androidx.sqlite.db.framework.FrameworkSQLiteDatabase _db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
    _db.execSQL("ALTER TABLE `news` ADD COLUMN `area_keywords` TEXT NOT NULL DEFAULT ''");
    // IF NOT EXISTS lets this step pass when offline_news already exists; id is the autoincrement
    // key, so a news_id may repeat.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
  }
}
