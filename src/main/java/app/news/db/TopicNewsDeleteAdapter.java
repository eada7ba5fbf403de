/*
 * Supplies one reusable statement that deletes every topic_news row; callers acquire it, execute
 * it, then release it back to the adapter.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopicNewsDeleteAdapter extends SharedSQLiteStatement {
  public TopicNewsDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM topic_news";
  }
}
