/*
 * Room data-access object for the foryou_news table. Each method is the Java form of a Kotlin
 * suspend function: it hands a Callable to CoroutinesRoom.execute and gets its result back through
 * the Continuation. Writes set the transaction flag and wrap their work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw before commit rolls the change back.
 * Reads bind a pooled RoomSQLiteQuery, map the cursor by hand, and release the query in finally
 * after closing the cursor. The three statement helpers built in the constructor all share the one
 * RoomDatabase held here.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.ForyouNews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ForyouNewsDao2 implements ForyouNewsDao {
    /**
     * Used by every Callable below for queries and transaction control, and passed to each
     * statement helper.
     */
    public final RoomDatabase database;
    /**
     * Compiled DELETE of every foryou_news row, acquired and released around each call so it can
     * be reused.
     */
    public final ForyouNewsDeleteAll deleteAllAdapter;
    public final ForyouNewsInserter insertAdapter;
    /**
     * Sets the AUTOINCREMENT counter kept for foryou_news in sqlite_sequence to 0; it removes no
     * rows.
     */
    public final ForyouNewsResetSequence resetSequenceAdapter;

    public ForyouNewsDao2(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new ForyouNewsInserter(appDatabase);
        this.deleteAllAdapter = new ForyouNewsDeleteAll(appDatabase);
        this.resetSequenceAdapter = new ForyouNewsResetSequence(appDatabase);
    }

    /**
     * Inserts the whole list in one transaction. If any insert throws, setTransactionSuccessful is
     * never reached and endTransaction rolls back the rows already written. An empty list commits
     * an empty transaction.
     */
    @Override // app.news.db.ForyouNewsDao
    public Object insertForyouNews(List<ForyouNews> list, Continuation<? super Unit> continuation) {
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

    @Override // app.news.db.ForyouNewsDao
    public Object deleteAllForyouNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                // The statement is taken before the transaction and released in finally after
                // endTransaction, so it returns for reuse even when the delete throws.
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
     * Runs only the sequence reset, and no foryou_news row is removed. SQLite then picks the next
     * AUTOINCREMENT id as one more than the larger of the highest stored id and the counter. For
     * example, with ids up to 40 and a counter of 55, the next id becomes 41 instead of 56.
     */
    @Override // app.news.db.ForyouNewsDao
    public Object deleteExpiredForyouNews(Continuation<? super Unit> continuation) {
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

    /**
     * Returns the id column of one row whose news_id matches, not a count. If news 42 is stored
     * with id 7, the result is 7. With no match, or a NULL id, the result is null.
     */
    @Override // app.news.db.ForyouNewsDao
    public Object countForyouNewsById(long newsId, Continuation<? super Long> continuation) {
        // Pooled query with one argument slot. It must be released exactly once, which the finally
        // below does after the cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM foryou_news WHERE news_id = ? limit 1", 1);
        acquire.bindLong(1, newsId);
        // This signal is handed only to CoroutinesRoom.execute; database.query below is called
        // without it.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public final Long call() throws Exception {
                Long l;
                Cursor query = database.query(acquire);
                try {
                    if (!query.moveToFirst() || query.isNull(0)) {
                        l = null;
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

    /**
     * Reads at most limit rows. With no ORDER BY, the rows returned are whichever SQLite yields
     * first. In SQLite a negative LIMIT means no cap, so -1 reads every row and 0 reads none.
     */
    @Override // app.news.db.ForyouNewsDao
    public Object getForyouNewsPage(int limit, Continuation<? super List<ForyouNews>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM foryou_news LIMIT ?", 1);
        acquire.bindLong(1, limit);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<ForyouNews>>() {
            @Override // java.util.concurrent.Callable
            public final List<ForyouNews> call() throws Exception {
                ArrayList<ForyouNews> arrayList;
                Cursor query = database.query(acquire);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws instead of reading the wrong data.
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "news_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // getCount only presizes the list. An empty table gives an empty list, not
                    // null.
                    ArrayList<ForyouNews> arrayList2 = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // news_id goes through the constructor and id through setId, matching the
                        // two columns the inserter writes.
                        ForyouNews foryouNews = new ForyouNews(query.getLong(newsIdIndex));
                        foryouNews.setId(query.getLong(idIndex));
                        arrayList2.add(foryouNews);
                    }
                    arrayList = arrayList2;
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
