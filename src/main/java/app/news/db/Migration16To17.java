/*
 * Upgrades schema 16 to 17 by adding a hot_comment text column to news and creating the
 * comment_record table.
 */
package app.news.db;

import androidx.room.migration.Migration;

public final class Migration16To17 extends Migration {
  public Migration16To17() {
    super(16, 17);
  }

  // Schema upgrade from version 16 to 17.
  @Override
  public final void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
    androidx.sqlite.db.framework.FrameworkSQLiteDatabase _db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
    _db.execSQL("ALTER TABLE `news` ADD COLUMN `hot_comment` TEXT NOT NULL DEFAULT ''");
    // The key is the pair (recommend_id, reply_id), so news_id is not unique here. show defaults
    // to 1 and like defaults to 0.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))");
  }
}
