package app.news.db;

import com.telrenia.android.localnews.model.TopicNews;

import app.callbacks2.j0_2;
import app.callbacks2.t_2;

import s1.f_2;

public final class TopicNewsInsertAdapter extends t_2 {
  public TopicNewsInsertAdapter(final j0_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // With OR REPLACE, a row clashing with an existing unique key replaces the old row instead of
    // failing.
    return "INSERT OR REPLACE INTO `topic_news` (`news_id`) VALUES (?)";
  }

  // Binds the news id to the single placeholder of the insert statement.
  @Override
  public final void e(final f_2 statement, final Object entity) {
    // Placeholder positions start at 1. The cast fails for any entity that is not a TopicNews.
    statement.Q(1, ((TopicNews) entity).getNewsId());
  }
}
