/*
 * Room data-access object for local_news, offering a batch insert, a lookup by news_id, a full
 * delete and a sequence reset. Every write passes a Callable to CoroutinesRoom.execute with the
 * transaction flag set and wraps its work in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a throw rolls the change back. The three statement helpers are built once in
 * the constructor against the same database, then acquired and released on each call.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.LocalNews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

public final class LocalNewsDao2 implements LocalNewsDao {
    public final RoomDatabase database;
    public final LocalNewsDeleteAll deleteAllAdapter;
    public final LocalNewsInserter insertAdapter;
    /**
     * Sets the local_news AUTOINCREMENT counter in sqlite_sequence to 0, used by
     * deleteExpiredLocalNews.
     */
    public final LocalNewsResetSequence resetSequenceAdapter;

    public LocalNewsDao2(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new LocalNewsInserter(appDatabase);
        this.deleteAllAdapter = new LocalNewsDeleteAll(appDatabase);
        this.resetSequenceAdapter = new LocalNewsResetSequence(appDatabase);
    }

    /**
     * The inserter uses INSERT OR IGNORE, so a conflicting row is skipped while the rest of the
     * list is still committed. Only a thrown error rolls the whole batch back.
     */
    @Override // app.news.db.LocalNewsDao
    public Object insertLocalNews(List<LocalNews> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the id of one row with this news_id, not a count of rows; news 42 stored as id 9
     * gives 9. Unlike the foryou_news lookup, absence yields 0 rather than null.
     */
    @Override // app.news.db.LocalNewsDao
    public Object countLocalNewsById(long newsId, Continuation<? super Long> continuation) {
        // Pooled query with one argument slot, released in the finally below after the cursor
        // closes.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM local_news WHERE news_id = ? limit 1", 1);
        acquire.bindLong(1, newsId);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public final Long call() throws Exception {
                Long l;
                Cursor query = database.query(acquire);
                try {
                    // An empty result or a NULL value both give 0.
                    if (!query.moveToFirst() || query.isNull(0)) {
                        l = 0L;
                    } else {
                        l = Long.valueOf(query.getLong(0));
                    }
                    return l;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.news.db.LocalNewsDao
    public Object deleteAllLocalNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                // Taken before the transaction and released after endTransaction in finally, so it
                // is returned even when the delete throws.
                SupportSQLiteStatement acquire = deleteAllAdapter.acquire();
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllAdapter.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Runs only the sequence reset, and no local_news row is deleted. The next AUTOINCREMENT id
     * becomes one more than the larger of the highest stored id and the counter. For example, it
     * becomes 41 when ids reach 40 and the counter was 60.
     */
    @Override // app.news.db.LocalNewsDao
    public Object deleteExpiredLocalNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                SupportSQLiteStatement acquire = resetSequenceAdapter.acquire();
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    resetSequenceAdapter.release(acquire);
                }
            }
        }, continuation);
    }
}
