package app.news.db;

import app.callbacks2.j0_2;
import app.callbacks2.q0_2;

public final class TopicNewsDeleteAdapter extends q0_2 {
  public TopicNewsDeleteAdapter(final j0_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // There is no WHERE clause, so every row of topic_news is removed.
    return "DELETE FROM topic_news";
  }
}
