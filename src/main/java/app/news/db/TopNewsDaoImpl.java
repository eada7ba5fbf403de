/*
 * Carries out TopNewsDao's suspend operations on top_news. Each database action is wrapped in a
 * Callable and passed to Room's CoroutinesRoom.execute, which runs it and resumes the given
 * Continuation with the result. The insert adapter and the two shared statements are built once in
 * the constructor against the same RoomDatabase. Every write opens its own transaction. Removing
 * rows and resetting the autoincrement counter are separate operations, so a full reset needs
 * both.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.TopNews;

import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TopNewsDaoImpl implements TopNewsDao {

    /**
     * This is the database every Callable below queries and every transaction is opened on. The
     * adapter and statements are bound to it as well.
     */
    public final RoomDatabase database;

    /**
     * The adapter is used only inside insertTopNews, within a transaction that insertTopNews
     * opens.
     */
    public final TopNewsInsertAdapter insertAdapter;

    /**
     * This statement and resetSequenceStatement are each acquired and released within a single
     * call of the method that uses it.
     */
    public final TopNewsDeleteAll deleteAllStatement;

    public final TopNewsResetSequence resetSequenceStatement;

    public TopNewsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TopNewsInsertAdapter(database);
        this.deleteAllStatement = new TopNewsDeleteAll(database);
        this.resetSequenceStatement = new TopNewsResetSequence(database);
    }

    @Override
    public final Object getTopNews(Continuation<? super List<TopNews>> continuation) {
        // GROUP BY news_id returns one row per news_id. When a news_id is stored more than once,
        // SQLite decides which of its rows supplies id.
        final String query = "SELECT * FROM top_news " +
                " Group by news_id";
        // The statement is acquired with 0 arguments because the query has no placeholders. It is
        // released in the Callable's finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false runs the read without a transaction, unlike the three writes below.
        return androidx.room.CoroutinesRoom.execute(database, false, cancellationSignal, new Callable() {
            @Override
            public List<TopNews> call() throws Exception {
                final Cursor cursor = database.query(statement);

                try {
                    int newsIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    List<TopNews> list = new ArrayList<TopNews>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long item1NewsId = cursor.getLong(newsIdColumnIndex);
                        // Example: rows with news_id 5 and id 2 become TopNews(5) with its id set
                        // to 2.
                        final TopNews item1 = new TopNews(item1NewsId);
                        item1.setId(cursor.getLong(idColumnIndex));
                        list.add(item1);
                    }

                    return list;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertTopNews(final List<TopNews> topNews,
            Continuation<? super kotlin.Unit> continuation) {
        // true marks this as a transactional write for CoroutinesRoom. The explicit
        // beginTransaction and endTransaction still bracket the insert itself.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public kotlin.Unit call() throws Exception {
                // setTransactionSuccessful() is reached only when insert(topNews) returns without throwing; endTransaction() runs in
                // finally either way.
                database.beginTransaction();
                try {
                    insertAdapter.insert(topNews);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAllTopNews(
            Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The statement is taken before beginTransaction() and is handed back through release() after endTransaction(), even
                // when executeUpdateDelete() throws.
                final SupportSQLiteStatement acquire = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearTopNews(Continuation<? super kotlin.Unit> continuation) {
        // This uses the same acquire, transaction and release sequence as deleteAllTopNews, but it
        // runs only the sequence reset, so every row in top_news stays in place.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public kotlin.Unit call() throws Exception {
                final SupportSQLiteStatement acquire = resetSequenceStatement.acquire();
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();

                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    resetSequenceStatement.release(acquire);
                }
            }
        }, continuation);
    }
}
