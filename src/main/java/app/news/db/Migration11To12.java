package app.news.db;

import o1.b_2;

public final class Migration11To12 extends b_2 {
  public Migration11To12() {
    super(11, 12);
  }

  // Schema upgrade from version 11 to 12.
  @Override
  public final void a(final s1.a_2 database) {
    t1.a_2 _db = (t1.a_2) database;
    // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. Every
    // existing row gets 0.
    _db.u("ALTER TABLE `news` ADD COLUMN `is_liked` INTEGER NOT NULL DEFAULT 0");
    _db.u("ALTER TABLE `news` ADD COLUMN `read_count` INTEGER NOT NULL DEFAULT 0");
    _db.u("ALTER TABLE `news` ADD COLUMN `share_count` INTEGER NOT NULL DEFAULT 0");
  }
}
