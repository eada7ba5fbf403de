/*
 * Room data-access object for headlines_news, which this code reads and writes only through its
 * news_id column. Reads bind a pooled RoomSQLiteQuery, build one HeadlinesNews per cursor row, and
 * release the query in finally after closing the cursor. Writes go through CoroutinesRoom.execute
 * with the transaction flag set and open their own explicit transaction. Each method is the Java
 * form of a Kotlin suspend function and returns its result through the Continuation.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.HeadlinesNews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HeadlinesNewsDao2 implements HeadlinesNewsDao {
    /**
     * One database instance shared by every query here and by both statement helpers.
     */
    public final RoomDatabase database;
    public final HeadlinesNewsDeleteAll deleteAllAdapter;
    public final HeadlinesNewsInserter insertAdapter;

    public HeadlinesNewsDao2(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new HeadlinesNewsInserter(appDatabase);
        this.deleteAllAdapter = new HeadlinesNewsDeleteAll(appDatabase);
    }

    /**
     * Same mapping as getAllHeadlinesNews but capped by LIMIT, and with no ORDER BY the rows
     * chosen are whichever SQLite yields first. A negative limit such as -1 means no cap in
     * SQLite, and 0 returns an empty list.
     */
    @Override // app.news.db.HeadlinesNewsDao
    public Object getHeadlinesNewsPage(int limit, Continuation<? super List<HeadlinesNews>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM headlines_news LIMIT ?", 1);
        acquire.bindLong(1, limit);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<HeadlinesNews>>() {
            @Override // java.util.concurrent.Callable
            public final List<HeadlinesNews> call() throws Exception {
                ArrayList<HeadlinesNews> arrayList;
                Cursor query = database.query(acquire);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "news_id");
                    ArrayList<HeadlinesNews> arrayList2 = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Only news_id is read; any other column selected by * is ignored.
                        arrayList2.add(new HeadlinesNews(query.getLong(newsIdIndex)));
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

    /**
     * Unbounded read of every row. The query has zero argument slots, so nothing is bound before
     * it runs.
     */
    @Override // app.news.db.HeadlinesNewsDao
    public Object getAllHeadlinesNews(Continuation<? super List<HeadlinesNews>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM headlines_news", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<HeadlinesNews>>() {
            @Override // java.util.concurrent.Callable
            public final List<HeadlinesNews> call() throws Exception {
                ArrayList<HeadlinesNews> arrayList;
                Cursor query = database.query(acquire);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "news_id");
                    ArrayList<HeadlinesNews> arrayList2 = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList2.add(new HeadlinesNews(query.getLong(newsIdIndex)));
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

    /**
     * Inserts the list in one transaction. If any row throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back the rows already written. Because of OR REPLACE in the
     * inserter, a conflicting row is replaced rather than rejected.
     */
    @Override // app.news.db.HeadlinesNewsDao
    public Object insertHeadlinesNews(List<HeadlinesNews> list, Continuation<? super Unit> continuation) {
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

    @Override // app.news.db.HeadlinesNewsDao
    public Object deleteAllHeadlinesNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                // Acquired before the transaction and released after endTransaction in finally, so
                // the compiled statement is returned even if the delete throws.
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
}
