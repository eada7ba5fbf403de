/*
 * Shared compiled statement that deletes every headlines_news row; callers acquire, execute and
 * then release it for reuse.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsDeleteAll extends SharedSQLiteStatement {
    public HeadlinesNewsDeleteAll(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM headlines_news";
    }
}
