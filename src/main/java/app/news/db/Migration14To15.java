package app.news.db;

import o1.b_2;

public final class Migration14To15 extends b_2 {
  public Migration14To15() {
    super(14, 15);
  }

  // Schema upgrade from version 14 to 15.
  @Override
  public final void a(final s1.a_2 database) {
    t1.a_2 _db = (t1.a_2) database;
    // NOT NULL requires this default. Every existing news row receives an empty image_size.
    _db.u("ALTER TABLE `news` ADD COLUMN `image_size` TEXT NOT NULL DEFAULT ''");
  }
}
