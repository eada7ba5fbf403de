/*
 * Keeps topic_news as a list of news ids. getTopicNews returns every stored id wrapped in
 * TopicNews, insertTopicNews writes a batch with insert-or-replace, and deleteAllTopicNews empties
 * the table. The read uses a one-off pooled query. The writes reuse statements held by the two
 * adapters, which are built from the same database in the constructor, and each write runs inside
 * a begin/end transaction pair.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.TopicNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads, replaces and clears topic_news rows. Each operation is a Callable passed to
 * androidx.room.CoroutinesRoom.execute together with the database and the caller's $completion.
 */
public final class TopicNewsDaoImpl implements TopicNewsDao {
  /**
   * Shared by all three operations and both adapters; every query and transaction goes through
   * this instance.
   */
  public final RoomDatabase database;

  /**
   * Built once per DAO, so its insert statement is reused across insertTopicNews calls.
   */
  public final TopicNewsInsertAdapter insertionAdapter;

  /**
   * Holds the shared DELETE statement that deleteAllTopicNews acquires and releases on each call.
   */
  public final TopicNewsDeleteAdapter deleteAdapter;

  public TopicNewsDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new TopicNewsInsertAdapter(database);
    this.deleteAdapter = new TopicNewsDeleteAdapter(database);
  }

  /**
   * Passing false means execute opens no transaction for this read. The CancellationSignal ties
   * the query to the caller's coroutine, so cancelling the coroutine can stop the query.
   */
  @Override
  public final Object getTopicNews(final Continuation<? super List<TopicNews>> $completion) {
    // The 0 means there are no bind arguments. The pooled statement is handed back by release() in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM topic_news", 0);
    final CancellationSignal _cancellationSignal =new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TopicNews>>() {
      @Override
      public List<TopicNews> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
          // An empty table gives an empty list. Each row supplies only news_id, so a table holding
          // ids 5 and 9 yields two TopicNews, with ids 5 and 9, in cursor order.
          final List<TopicNews> _result = new ArrayList<TopicNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopicNews _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            _item = new TopicNews(_tmpNewsId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * true marks this as a write run in a transaction context. An empty list still opens and commits
   * a transaction, with no rows written.
   */
  @Override
  public final Object insertTopicNews(final List<TopicNews> topicNews,
      final Continuation<? super kotlin.Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The insert runs between database.beginTransaction() and database.setTransactionSuccessful(). If the insert throws, setTransactionSuccessful() is
        // skipped, while endTransaction() still runs from the finally block.
        database.beginTransaction();
        try {
          // insert binds each TopicNews through TopicNewsInsertAdapter.bind and runs the statement
          // once per element. A failure part-way leaves the transaction unmarked, so the rows
          // already written in this batch are rolled back as well.
          insertionAdapter.insert(topicNews);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties topic_news with the adapter's shared DELETE statement. The count of removed rows
   * returned by executeUpdateDelete is discarded.
   */
  @Override
  public final Object deleteAllTopicNews(final Continuation<? super kotlin.Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The statement is taken before beginTransaction(). It is handed back through deleteAdapter.release in the
        // finally block, after endTransaction(), even when executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAdapter.release(_stmt);
        }
      }
    }, $completion);
  }
}
