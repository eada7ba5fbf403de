/*
 * Writes the search_news table through Room. insertSearchNews adds a batch through the insertion
 * adapter, and deleteAllSearchNews empties the table through a shared statement. Each is handed to
 * CoroutinesRoom.execute, which resumes the given continuation when done. Both helpers are created
 * once in the constructor against the same database.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import com.telrenia.android.localnews.model.SearchNews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SearchNewsDao2 implements SearchNewsDao {
    public final RoomDatabase database;
    public final SearchNewsInsertAdapter insertionAdapter;
    public final SearchNewsDeleteAdapter deleteAdapter;

    public SearchNewsDao2(RoomDatabase database2) {
        this.database = database2;
        this.insertionAdapter = new SearchNewsInsertAdapter(database2);
        this.deleteAdapter = new SearchNewsDeleteAdapter(database2);
        new AtomicBoolean(false);
    }

    @Override
    public final Object insertSearchNews(final List<SearchNews> list, Continuation<? super Unit> $completion) {
        // All rows go in one transaction, so a failure part-way leaves none of the batch stored;
        // rows the adapter ignores on conflict do not count as failures.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                SearchNewsDao2.this.database.beginTransaction();
                try {
                    SearchNewsDao2.this.insertionAdapter.insert(list);
                    SearchNewsDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SearchNewsDao2.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteAllSearchNews(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                // The statement has no placeholders, so it runs unbound; releasing it after
                // endTransaction lets later calls reuse it.
                SupportSQLiteStatement _stmt = SearchNewsDao2.this.deleteAdapter.acquire();
                SearchNewsDao2.this.database.beginTransaction();
                try {
                    // Removes every row in the table whatever its content.
                    _stmt.executeUpdateDelete();
                    SearchNewsDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SearchNewsDao2.this.database.endTransaction();
                    SearchNewsDao2.this.deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }
}
