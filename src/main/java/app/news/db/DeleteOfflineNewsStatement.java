/*
 * Deletes every news row whose type is exactly 'offline' through a cached Room statement that has
 * no parameters to bind.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 清理离线新闻
 */
public final class DeleteOfflineNewsStatement extends SharedSQLiteStatement {
    public DeleteOfflineNewsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news where type='offline'";
    }
}
