/*
 * Maps a TopicNews to one row of topic_news. createQuery supplies the insert text and bind fills
 * its single parameter, so callers can pass a whole list to insert.
 */
package app.news.db;

import com.telrenia.android.localnews.model.TopicNews;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TopicNewsInsertAdapter extends EntityInsertionAdapter {
  public TopicNewsInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE makes a row that conflicts on a unique key replace the stored row instead of
    // aborting the insert.
    return "INSERT OR REPLACE INTO `topic_news` (`news_id`) VALUES (?)";
  }

  // Binds the news id to the single placeholder of the insert statement.
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entity) {
    statement.bindLong(1, ((TopicNews) entity).getNewsId());
  }
}
