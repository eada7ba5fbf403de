/*
 * Reads and writes rows of the preference_news table through Room. Each query is handed to
 * CoroutinesRoom.execute, which runs it away from the caller and resumes the given continuation
 * with the result. Both read methods build a pooled RoomSQLiteQuery, map every cursor row to a
 * PreferenceNews, and release the cursor and query when done. Writes go through two helpers made
 * once in the constructor against the same database: an insertion adapter for batch upserts and a
 * shared delete statement keyed by category id.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.PreferenceNews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PreferenceNewsDao2 implements PreferenceNewsDao {
    public final RoomDatabase database;
    public final PreferenceNewsInsertAdapter insertionAdapter;
    public final PreferenceNewsDeleteAdapter deleteAdapter;

    public PreferenceNewsDao2(RoomDatabase database2) {
        this.database = database2;
        this.insertionAdapter = new PreferenceNewsInsertAdapter(database2);
        this.deleteAdapter = new PreferenceNewsDeleteAdapter(database2);
    }

    @Override
    public final Object getPreferenceNewsPage(int categoryId, Continuation<? super List<PreferenceNews>> $completion) {
        // Returns at most three rows for the category, and with no ORDER BY this query does not
        // fix which three SQLite picks. For example, a category with seven stored rows yields a
        // list of three.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM preference_news WHERE category_id =? LIMIT 3", 1);
        _statement.bindLong(1, categoryId);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag means this read is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                Cursor _cursor = PreferenceNewsDao2.this.database.query(_statement);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws rather than reading a wrong index.
                    int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    List<PreferenceNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL category_name becomes null in the model, while news_id and
                        // category_id are read as numbers.
                        PreferenceNews _item = new PreferenceNews(_cursor.getLong(_cursorIndexOfNewsId), _cursor.getInt(_cursorIndexOfCategoryId), _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally returns the pooled
                    // query even when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public final Object getPreferenceNewsList(int limit, Continuation<? super List<PreferenceNews>> $completion) {
        // The caller's limit fills the placeholder: a limit of 0 yields an empty list, and in
        // SQLite a negative limit means no upper bound.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM preference_news LIMIT ?", 1);
        _statement.bindLong(1, limit);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                Cursor _cursor = PreferenceNewsDao2.this.database.query(_statement);
                try {
                    int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    List<PreferenceNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        PreferenceNews _item = new PreferenceNews(_cursor.getLong(_cursorIndexOfNewsId), _cursor.getInt(_cursorIndexOfCategoryId), _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName));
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

    @Override
    public final Object insertPreferenceNews(final List<PreferenceNews> list, Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom to run this work as a write transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                // The whole list goes in one transaction. If any row fails,
                // setTransactionSuccessful is skipped and endTransaction rolls every row back; an
                // empty list commits with no change.
                PreferenceNewsDao2.this.database.beginTransaction();
                try {
                    PreferenceNewsDao2.this.insertionAdapter.insert(list);
                    PreferenceNewsDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PreferenceNewsDao2.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object deletePreferenceNews(final int categoryId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                // The shared delete statement is acquired before the transaction and released only
                // after endTransaction, so later calls can reuse it; categoryId fills its single
                // placeholder.
                SupportSQLiteStatement _stmt = PreferenceNewsDao2.this.deleteAdapter.acquire();
                _stmt.bindLong(1, categoryId);
                PreferenceNewsDao2.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    PreferenceNewsDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PreferenceNewsDao2.this.database.endTransaction();
                    PreferenceNewsDao2.this.deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }
}
