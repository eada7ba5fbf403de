/*
 * Room data-access object for media_news rows, each pairing a news_id with a media_id. It offers a
 * batch insert and a delete of all rows for one media_id. Both run their Callable through
 * CoroutinesRoom.execute with the transaction flag set and open an explicit transaction,
 * committing only when setTransactionSuccessful is reached.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.MediaNews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

public final class MediaNewsDao2 implements MediaNewsDao {
    public final RoomDatabase database;
    /**
     * Compiled DELETE with one media_id argument, rebound on every acquire.
     */
    public final MediaNewsDeleteByMediaId deleteByMediaIdAdapter;
    public final MediaNewsInserter insertAdapter;

    public MediaNewsDao2(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new MediaNewsInserter(appDatabase);
        this.deleteByMediaIdAdapter = new MediaNewsDeleteByMediaId(appDatabase);
    }

    /**
     * The whole list commits together or not at all. OR REPLACE in the inserter replaces a
     * conflicting existing row rather than failing the batch.
     */
    @Override // app.news.db.MediaNewsDao
    public Object insertMediaNews(List<MediaNews> list, Continuation<? super Unit> continuation) {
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
     * Removes every row with this media_id. A media_id with no rows changes nothing and the
     * transaction still commits.
     */
    @Override // app.news.db.MediaNewsDao
    public Object deleteMediaNews(int mediaId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                SupportSQLiteStatement acquire = deleteByMediaIdAdapter.acquire();
                // The int is widened to long for binding, so a media id of 3 is bound as 3L; the
                // statement is released in finally after endTransaction.
                acquire.bindLong(1, (long) mediaId);
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByMediaIdAdapter.release(acquire);
                }
            }
        }, continuation);
    }
}
