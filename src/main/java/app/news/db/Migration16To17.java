package app.news.db;

import o1.b_2;

public final class Migration16To17 extends b_2 {
  public Migration16To17() {
    super(16, 17);
  }

  // Schema upgrade from version 16 to 17.
  @Override
  public final void a(final s1.a_2 database) {
    t1.a_2 _db = (t1.a_2) database;
    _db.u("ALTER TABLE `news` ADD COLUMN `hot_comment` TEXT NOT NULL DEFAULT ''");
    // `like` is an SQL keyword, so the backticks are required. Rows are keyed by the
    // (recommend_id, reply_id) pair, and news_id is outside the key, so two rows differing only in
    // news_id collide.
    _db.u("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))");
  }
}
