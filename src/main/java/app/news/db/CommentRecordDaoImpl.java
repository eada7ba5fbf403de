/*
 * Reads and writes comment_record rows for the CommentDao interface on top of Room. Each method
 * hands a Callable to CoroutinesRoom.execute, which runs it on a Room executor and resumes the
 * given Continuation with the result, giving each method the Kotlin suspend shape of an Object
 * return plus a Continuation. The insert path goes through the insertion adapter inside an
 * explicit transaction. The three read paths bind a pooled RoomSQLiteQuery, walk the cursor into
 * CommentRecord objects, and release the query in a finally block once the cursor is closed.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.CommentRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class CommentRecordDaoImpl implements CommentDao {
    /**
     * Database that every query and transaction here runs against.
     */
    public final RoomDatabase __database;

    /**
     * Built once in the constructor and reused for every insert; it supplies the INSERT OR REPLACE
     * statement and binds the CommentRecord fields into it.
     */
    public final CommentRecordInsertionAdapter __insertionAdapterOfCommentRecord;

    /**
     * Both fields are built from the same database here, so the adapter's writes go to the
     * database that the read methods query.
     */
    public CommentRecordDaoImpl(RoomDatabase __db) {
        this.__database = __db;
        this.__insertionAdapterOfCommentRecord = new CommentRecordInsertionAdapter(__db);
    }

    /**
     * Passing true runs the Callable on Room's transaction executor. The Callable also opens its
     * own transaction, so the insert commits only if setTransactionSuccessful is reached, and
     * endTransaction in the finally block rolls it back on any exception. The adapter's INSERT OR
     * REPLACE replaces a clashing row rather than failing.
     */
    @Override
    public Object insertComment(final CommentRecord commentRecord, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__database, true, (Callable<Unit>) new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __database.beginTransaction();
                try {
                    __insertionAdapterOfCommentRecord.insert(commentRecord);
                    __database.setTransactionSuccessful();
                    // A Kotlin suspend caller with no result receives Unit.INSTANCE.
                    return Unit.INSTANCE;
                } finally {
                    __database.endTransaction();
                }
            }
        }, p1);
    }

    /**
     * Returns every row whose news_id equals the argument, in whatever order SQLite yields them,
     * since the query has no ORDER BY. When no row matches, the result is an empty list, never
     * null.
     */
    @Override
    public Object getCommentsByNewsId(long newsId, Continuation<? super List<CommentRecord>> p1) {
        final String _sql = "SELECT * FROM comment_record WHERE news_id =?";
        // acquire takes a query object for one argument from Room's pool. It must be handed back
        // with release, which the finally block in the Callable does after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Binds the last argument and supplies the cancellation signal for the query
        _statement.bindLong(1, newsId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing false opens no transaction for this read; the Callable runs on Room's query
        // executor, and any exception it throws reaches the caller through the Continuation.
        return CoroutinesRoom.execute(__database, false, _cancellationSignal, new Callable<List<CommentRecord>>() {
            @Override
            public List<CommentRecord> call() throws Exception {
                final Cursor _cursor = __database.query(_statement);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result lacks a column, so a table
                    // without one of these five columns fails here rather than reading the wrong
                    // column.
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
                    final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
                    final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
                    final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
                    // getCount sizes the list up front; a cursor with zero rows yields an empty
                    // list.
                    final List<CommentRecord> _result = new ArrayList<CommentRecord>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CommentRecord _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        final long _tmpRecommendId;
                        _tmpRecommendId = _cursor.getLong(_cursorIndexOfRecommendId);
                        final long _tmpReplyId;
                        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
                        final int _tmpShow;
                        _tmpShow = _cursor.getInt(_cursorIndexOfShow);
                        final int _tmpLike;
                        _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                        // Constructor arguments follow the order news_id, recommend_id, reply_id,
                        // show, like. Swapping two values of the same type would still compile but
                        // would mix up the fields.
                        _item = new CommentRecord(_tmpNewsId,_tmpRecommendId,_tmpReplyId,_tmpShow,_tmpLike);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement goes back to the pool, both on
                    // success and when an exception is thrown.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Narrows the read to rows matching all three ids at once. For example, newsId 5, recommendId
     * 12 and replyId 3 match only rows whose three columns are 5, 12 and 3. Mapping and cleanup
     * work the same way as in getCommentsByNewsId.
     */
    @Override
    public Object getCommentsPage(long newsId, long recommendId, long replyId,
            Continuation<? super List<CommentRecord>> p3) {
        final String _sql = "SELECT * FROM comment_record WHERE news_id =? and recommend_id=? and reply_id=?";
        // The argument count of 3 matches the three placeholders, which are bound below in the
        // order they appear in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, newsId);
        _statement.bindLong(2, recommendId);
        // Binds the last argument and supplies the cancellation signal for the query
        _statement.bindLong(3, replyId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__database, false, _cancellationSignal, new Callable<List<CommentRecord>>() {
            @Override
            public List<CommentRecord> call() throws Exception {
                final Cursor _cursor = __database.query(_statement);
                try {
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
                    final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
                    final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
                    final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
                    final List<CommentRecord> _result = new ArrayList<CommentRecord>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CommentRecord _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        final long _tmpRecommendId;
                        _tmpRecommendId = _cursor.getLong(_cursorIndexOfRecommendId);
                        final long _tmpReplyId;
                        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
                        final int _tmpShow;
                        _tmpShow = _cursor.getInt(_cursorIndexOfShow);
                        final int _tmpLike;
                        _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                        _item = new CommentRecord(_tmpNewsId,_tmpRecommendId,_tmpReplyId,_tmpShow,_tmpLike);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p3);
    }

    /**
     * The parameters arrive as recommendId then newsId, but binding follows the placeholder order
     * in the SQL, so newsId goes to position 1 and recommendId to position 2. reply_id is not
     * filtered, so every reply_id under that pair is returned.
     */
    @Override
    public Object getCommentReplies(long recommendId, long newsId,
            Continuation<? super List<CommentRecord>> p3) {
        final String _sql = "SELECT * FROM comment_record WHERE news_id =? and recommend_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, newsId);
        // Binds the last argument and supplies the cancellation signal for the query
        _statement.bindLong(2, recommendId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__database, false, _cancellationSignal, new Callable<List<CommentRecord>>() {
            @Override
            public List<CommentRecord> call() throws Exception {
                final Cursor _cursor = __database.query(_statement);
                try {
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
                    final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
                    final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
                    final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
                    final List<CommentRecord> _result = new ArrayList<CommentRecord>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CommentRecord _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        final long _tmpRecommendId;
                        _tmpRecommendId = _cursor.getLong(_cursorIndexOfRecommendId);
                        final long _tmpReplyId;
                        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
                        final int _tmpShow;
                        _tmpShow = _cursor.getInt(_cursorIndexOfShow);
                        final int _tmpLike;
                        _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                        _item = new CommentRecord(_tmpNewsId,_tmpRecommendId,_tmpReplyId,_tmpShow,_tmpLike);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p3);
    }
}
