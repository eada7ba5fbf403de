/*
 * Backs DetailNewsDao on the detail_news_req_record table through Room's coroutine bridge. Bulk
 * inserts go through the insertion adapter inside a transaction. Deletions reuse the shared delete
 * statement, which is acquired, bound and released around each call, and the id lookup runs a
 * pooled SELECT that returns at most one row.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.DetailNewsReqRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DetailNewsReqRecordDaoImpl implements DetailNewsDao {
    public final RoomDatabase __database;

    public final DetailNewsReqRecordInsertionAdapter __insertionAdapterOfDetailNewsReqRecord;

    /**
     * Lent out by acquire and returned in the finally block of updateRequestStatus.
     */
    public final DeleteDetailNewsReqRecordStatement __deleteDetailNewsReqRecordStatement;

    public DetailNewsReqRecordDaoImpl(RoomDatabase __db) {
        this.__database = __db;
        this.__insertionAdapterOfDetailNewsReqRecord = new DetailNewsReqRecordInsertionAdapter(__db);
        this.__deleteDetailNewsReqRecordStatement = new DeleteDetailNewsReqRecordStatement(__db);
    }

    /**
     * The whole list is written in one transaction, so if any row fails, endTransaction runs
     * without setTransactionSuccessful and none of the list is kept. An empty list writes no rows.
     */
    @Override
    public Object insertAllRequests(final List<DetailNewsReqRecord> requests,
            Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__database, true, (Callable<Unit>) new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __database.beginTransaction();
                try {
                    __insertionAdapterOfDetailNewsReqRecord.insert(requests);
                    __database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __database.endTransaction();
                }
            }
        }, p1);
    }

    // Deletes the records matching the given detail news id and type.
    @Override
    public Object updateRequestStatus(final long newsId, final String type,
            Continuation<? super Unit> p3) {
        return CoroutinesRoom.execute(__database, true, (Callable<Unit>) new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens before beginTransaction. Release comes after endTransaction in
                // the finally block, so the statement is returned whether the delete succeeds or
                // throws.
                final SupportSQLiteStatement _stmt = __deleteDetailNewsReqRecordStatement.acquire();
                _stmt.bindLong(1, newsId);
                // A null type binds SQL NULL, and because `type = NULL` is never true in SQL, such
                // a call deletes no rows.
                if (type == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, type);
                }
                __database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __database.endTransaction();
                    __deleteDetailNewsReqRecordStatement.release(_stmt);
                }
            }
        }, p3);
    }

    /**
     * Looks up the id of the first row matching newsId, detailNewsId and type, and resumes with
     * that id or with null when no row matches. For example, a stored row with values 1, 2, 'x'
     * and id 9 gives 9 for the arguments 1, 2, 'x'. The method writes nothing.
     */
    @Override
    public Object insertRequest(long newsId, long detailNewsId, String type,
            Continuation<? super Long> p5){
        RoomSQLiteQuery _statement;
        final String _sql = "SELECT id FROM detail_news_req_record WHERE news_id = ? AND detail_news_id = ? AND type = ? Limit 1";
        _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, newsId);
        _statement.bindLong(2, detailNewsId);
        // A null type binds SQL NULL, which matches no row, so the result is then null.
        if (type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, type);
        }
        CancellationSignal _cancellationSignal;
        _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = __database.query(_statement);
                try {
                    Long _result = null;
                    if(_cursor.moveToFirst()) {
                        final Long _tmp;
                        // Column 0 is the only selected column, id; a NULL value there also yields
                        // null.
                        if (_cursor.isNull(0)) _tmp = null;
                        else _tmp = _cursor.getLong(0);
                        _result = _tmp;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p5);
    }
}
