/*
 * Shared compiled statement that deletes every foryou_news row; callers acquire, execute and then
 * release it for reuse.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ForyouNewsDeleteAll extends SharedSQLiteStatement {
    public ForyouNewsDeleteAll(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM foryou_news";
    }
}
