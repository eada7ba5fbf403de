package app.news.db;

import o1.b_2;

public final class Migration15To16 extends b_2 {
  public Migration15To16() {
    super(15, 16);
  }

  // Schema upgrade from version 15 to 16.
  @Override
  public final void a(final s1.a_2 database) {
    t1.a_2 _db = (t1.a_2) database;
    _db.u("ALTER TABLE `news_media` ADD COLUMN `sequence` INTEGER NOT NULL DEFAULT 0");
    _db.u("ALTER TABLE `news_media` ADD COLUMN `category_recommend` INTEGER NOT NULL DEFAULT 0");
    // Unlike the two columns before it, status defaults to 1. Every media row present before the
    // upgrade therefore ends up with status 1.
    _db.u("ALTER TABLE `news_media` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 1");
    _db.u("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
  }
}
