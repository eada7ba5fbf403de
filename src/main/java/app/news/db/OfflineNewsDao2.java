/*
 * Room data-access object for offline_news, which links a news_id to a generated id, plus a join
 * that returns the full news rows those links point to. Writes pass a Callable to
 * CoroutinesRoom.execute with the transaction flag set and commit through an explicit transaction.
 * Reads bind a pooled RoomSQLiteQuery and release it in finally after closing the cursor. Four
 * statement helpers built in the constructor share the one database and are acquired and released
 * around each write, while updateOfflineNews compiles its own statement on every call.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.OfflineNews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

public final class OfflineNewsDao2 implements OfflineNewsDao {
    public final RoomDatabase database;
    public final OfflineNewsDeleteAll deleteAllAdapter;
    /**
     * Deletes the rows for one news_id; its single argument is bound after each acquire.
     */
    public final OfflineNewsDeleteByNewsId deleteByNewsIdAdapter;
    public final OfflineNewsInserter insertAdapter;
    /**
     * Sets the offline_news AUTOINCREMENT counter to 0, used by cleanOfflineNews.
     */
    public final OfflineNewsResetSequence resetSequenceAdapter;

    public OfflineNewsDao2(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new OfflineNewsInserter(appDatabase);
        this.deleteAllAdapter = new OfflineNewsDeleteAll(appDatabase);
        this.deleteByNewsIdAdapter = new OfflineNewsDeleteByNewsId(appDatabase);
        this.resetSequenceAdapter = new OfflineNewsResetSequence(appDatabase);
    }

    /**
     * Returns the first row whose news_id matches, or null when none does. If several rows share
     * the news_id, only the first one the cursor yields is returned.
     */
    @Override // app.news.db.OfflineNewsDao
    public Object getOfflineNewsById(long newsId, Continuation<? super OfflineNews> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM offline_news where news_id=?", 1);
        acquire.bindLong(1, newsId);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<OfflineNews>() {
            @Override // java.util.concurrent.Callable
            public final OfflineNews call() throws Exception {
                OfflineNews offlineNews;
                Cursor query = database.query(acquire);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "news_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    if (query.moveToFirst()) {
                        offlineNews = new OfflineNews(query.getLong(newsIdIndex));
                        offlineNews.setId(query.getLong(idIndex));
                    } else {
                        offlineNews = null;
                    }
                    return offlineNews;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Removes every offline_news row with this news_id. No match deletes nothing and the
     * transaction still commits.
     */
    @Override // app.news.db.OfflineNewsDao
    public Object deleteOfflineNews(long newsId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                SupportSQLiteStatement acquire = deleteByNewsIdAdapter.acquire();
                acquire.bindLong(1, newsId);
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByNewsIdAdapter.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.news.db.OfflineNewsDao
    public Object deleteAllOfflineNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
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
     * Only the sequence reset runs here, so the rows stay and the offline_news counter in
     * sqlite_sequence becomes 0. The next generated id is then one more than the highest id still
     * stored, for example 13 when ids reach 12, or 1 if the table is empty.
     */
    @Override // app.news.db.OfflineNewsDao
    public Object cleanOfflineNews(Continuation<? super Unit> continuation) {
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
     * Single-entity insert in its own transaction. Through the inserter's nullif, an id of 0 lets
     * the database assign one, and OR REPLACE overwrites any row the new one conflicts with.
     */
    @Override // app.news.db.OfflineNewsDao
    public Object insertOfflineNews(OfflineNews offlineNews, Continuation<? super Unit> continuation) {
        // Writes through the insert adapter; insertOrUpdate calls this under the NewsDb.scope lock.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(offlineNews);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.news.db.OfflineNewsDao
    public Object getOfflineNewsList(String type, Continuation<? super List<News>> continuation) {
        // The inner join keeps only news rows of the given type that have an offline_news link.
        // ORDER BY offline_news.id returns them by ascending link id, so links 3, 1, 2 come back
        // as 1, 2, 3.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT news.* FROM news INNER JOIN offline_news ON news.news_id = offline_news.news_id WHERE news.type = ? ORDER BY offline_news.id", 1);
        acquire.bindString(1, type);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<News>>() {
            @Override // java.util.concurrent.Callable
            public final List<News> call() throws Exception {
                Cursor query = database.query(acquire);
                try {
                    // Rows are news rows, so the news mapper reads them.
                    return new NewsCursorMapper2(acquire, database, "news", "offline_news").convertRows(query);
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Updates the row with the same id; a row that is not yet stored is not added.
     */
    @Override // app.news.db.OfflineNewsDao
    public Object updateOfflineNews(OfflineNews offlineNews, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The same id is bound in SET and WHERE, so the id never changes and only
                    // news_id is rewritten; row 5 with news_id 10 updated to news_id 11 keeps id
                    // 5. If the new values collide with a uniqueness constraint, OR REPLACE
                    // removes the other row.
                    SupportSQLiteStatement statement = database.compileStatement("UPDATE OR REPLACE `offline_news` SET `news_id` = ?,`id` = ? WHERE `id` = ?");
                    statement.bindLong(1, offlineNews.getNewsId());
                    statement.bindLong(2, offlineNews.getId());
                    statement.bindLong(3, offlineNews.getId());
                    statement.executeUpdateDelete();
                    // This statement is compiled on every call rather than pooled, so it is closed
                    // here before the commit.
                    statement.close();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
