/*
 * Shared compiled statement that deletes every offline_news row; callers acquire, execute and then
 * release it for reuse.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OfflineNewsDeleteAll extends SharedSQLiteStatement {
    public OfflineNewsDeleteAll(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM offline_news";
    }
}
