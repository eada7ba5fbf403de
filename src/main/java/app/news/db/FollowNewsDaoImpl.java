/*
 * Implements FollowNewsDao for the follow_news table with Room's coroutine bridge: a bulk insert
 * through the adapter that ignores conflicts, and two deletes through shared statements. Each
 * write runs on Room's transaction executor inside its own beginTransaction and endTransaction
 * pair, and commits only when setTransactionSuccessful is reached.
 */
package app.news.db;

import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.FollowNews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FollowNewsDaoImpl implements FollowNewsDao {
    public final RoomDatabase __database;

    public final FollowNewsInsertionAdapter __insertionAdapterOfFollowNews;

    public final DeleteAllFollowNewsStatement __deleteAllFollowNewsStatement;

    public final DeleteFollowNewsByMediaIdStatement __deleteFollowNewsByMediaIdStatement;

    public FollowNewsDaoImpl(RoomDatabase __db) {
        this.__database = __db;
        this.__insertionAdapterOfFollowNews = new FollowNewsInsertionAdapter(__db);
        this.__deleteAllFollowNewsStatement = new DeleteAllFollowNewsStatement(__db);
        this.__deleteFollowNewsByMediaIdStatement = new DeleteFollowNewsByMediaIdStatement(__db);
    }

    /**
     * The adapter skips rows that clash with existing ones, so inserting the same follow again
     * leaves a single row. The list commits as one transaction.
     */
    @Override
    public Object insertFollowNews(final List<FollowNews> follows, Continuation<? super Unit> p1){
        return CoroutinesRoom.execute(__database, true, (Callable<Unit>)(new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __database.beginTransaction();
                try {
                    __insertionAdapterOfFollowNews.insert(follows);
                    __database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __database.endTransaction();
                }
            }
        }), p1);
    }

    /**
     * There are no arguments to bind; the statement empties follow_news, and the deleted-row count
     * returned by executeUpdateDelete is dropped.
     */
    @Override
    public Object deleteAllFollowNews(Continuation<? super Unit> p1){
        return CoroutinesRoom.execute(__database, true, (Callable<Unit>)(new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __deleteAllFollowNewsStatement.acquire();
                __database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __database.endTransaction();
                    // The statement goes back to its holder after the transaction ends, even when
                    // the delete throws.
                    __deleteAllFollowNewsStatement.release(_stmt);
                }
            }
        }), p1);
    }

    /**
     * mediaId is an int that is widened to long for binding. For example, mediaId 42 removes every
     * follow_news row whose media_id is 42 and leaves the rest; finding no matching row is not an
     * error.
     */
    @Override
    public Object deleteFollowNews(final int mediaId, Continuation<? super Unit> p2){
        return CoroutinesRoom.execute(__database, true, (Callable<Unit>)(new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __deleteFollowNewsByMediaIdStatement.acquire();
                _stmt.bindLong(1, mediaId);
                __database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __database.endTransaction();
                    __deleteFollowNewsByMediaIdStatement.release(_stmt);
                }
            }
        }), p2);
    }
}
