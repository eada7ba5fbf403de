package app.news.db;

import o1.b_2;

public final class Migration13To14 extends b_2 {
  public Migration13To14() {
    super(13, 14);
  }

  // Schema upgrade from version 13 to 14.
  @Override
  public final void a(final s1.a_2 database) {
    t1.a_2 _db = (t1.a_2) database;
    // Existing news rows get an empty string here. IF NOT EXISTS lets the CREATE succeed even when
    // the table already exists.
    _db.u("ALTER TABLE `news` ADD COLUMN `area_keywords` TEXT NOT NULL DEFAULT ''");
    _db.u("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
  }
}
