/*
 * Shared compiled statement that deletes every local_news row; callers acquire, execute and then
 * release it for reuse.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalNewsDeleteAll extends SharedSQLiteStatement {
    public LocalNewsDeleteAll(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM local_news";
    }
}
