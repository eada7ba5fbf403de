package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.TopicNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jj.d_2;

import app.callbacks2.j0_2;
import app.callbacks2.o0_2;

import q1.b_2;

import s1.f_2;

/**
 * Reads, replaces and clears topic_news rows. Each operation is a Callable passed to
 * com.google.gson.internal.j together with the database and the caller's $completion.
 */
public final class TopicNewsDaoImpl implements TopicNewsDao {
  public final j0_2 database;

  public final TopicNewsInsertAdapter insertionAdapter;

  public final TopicNewsDeleteAdapter deleteAdapter;

  public TopicNewsDaoImpl(final j0_2 database) {
    this.database = database;
    this.insertionAdapter = new TopicNewsInsertAdapter(database);
    this.deleteAdapter = new TopicNewsDeleteAdapter(database);
  }

  @Override
  public final Object getTopicNews(final d_2<? super List<TopicNews>> $completion) {
    // No arguments are bound because the query has no placeholders.
    final o0_2 _statement = o0_2.a("SELECT * FROM topic_news", 0);
    // A new signal is created for each call and handed over alongside the Callable.
    final CancellationSignal _cancellationSignal =new CancellationSignal();
    return com.google.gson.internal.j.l(database, _cancellationSignal, new Callable<List<TopicNews>>() {
      @Override
      public List<TopicNews> call() throws Exception {
        final Cursor _cursor = database.n(_statement);
        try {
          // Only news_id is mapped. Any other column returned by SELECT * is ignored.
          final int _cursorIndexOfNewsId = b_2.a(_cursor, "news_id");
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
          _statement.e();
        }
      }
    }, $completion);
  }

  @Override
  public final Object insertTopicNews(final List<TopicNews> topicNews,
      final d_2<? super gj.j> $completion) {
    return com.google.gson.internal.j.m(database, new Callable<gj.j>() {
      @Override
      public gj.j call() throws Exception {
        // The insert runs between database.c() and database.o(). If the insert throws, o() is
        // skipped, while k() still runs from the finally block.
        database.c();
        try {
          insertionAdapter.f(topicNews);
          database.o();
          return gj.j.a;
        } finally {
          database.k();
        }
      }
    }, $completion);
  }

  @Override
  public final Object deleteAllTopicNews(final d_2<? super gj.j> $completion) {
    return com.google.gson.internal.j.m(database, new Callable<gj.j>() {
      @Override
      public gj.j call() throws Exception {
        // The statement is taken before c(). It is handed back through deleteAdapter.d in the
        // finally block, after k(), even when y() throws.
        final f_2 _stmt = deleteAdapter.a();
        database.c();
        try {
          _stmt.y();
          database.o();
          return gj.j.a;
        } finally {
          database.k();
          deleteAdapter.d(_stmt);
        }
      }
    }, $completion);
  }
}
