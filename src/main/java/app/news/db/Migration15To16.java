/*
 * Upgrades schema 15 to 16 by adding three integer columns to news_media and creating the top_news
 * table.
 */
package app.news.db;

import androidx.room.migration.Migration;

public final class Migration15To16 extends Migration {
  public Migration15To16() {
    super(15, 16);
  }

  // Schema upgrade from version 15 to 16.
  @Override
  public final void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
    androidx.sqlite.db.framework.FrameworkSQLiteDatabase _db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
    _db.execSQL("ALTER TABLE `news_media` ADD COLUMN `sequence` INTEGER NOT NULL DEFAULT 0");
    _db.execSQL("ALTER TABLE `news_media` ADD COLUMN `category_recommend` INTEGER NOT NULL DEFAULT 0");
    // Unlike sequence and category_recommend, status defaults to 1, so existing news_media rows
    // start with status 1.
    _db.execSQL("ALTER TABLE `news_media` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 1");
    // top_news has the same two-column shape as offline_news: a news_id plus its own autoincrement
    // id.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
  }
}
