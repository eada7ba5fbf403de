/*
 * Shared compiled statement deleting the offline_news rows whose news_id matches the value bound
 * to its single argument.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OfflineNewsDeleteByNewsId extends SharedSQLiteStatement {
    public OfflineNewsDeleteByNewsId(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM offline_news where news_id=?";
    }
}
