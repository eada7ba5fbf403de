/*
 * Deletes every news row whose is_read is 0, whatever its age or type, through a cached Room
 * statement with nothing to bind.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 清理未读的新闻
 */
public final class DeleteReadNewsStatement extends SharedSQLiteStatement {
    public DeleteReadNewsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news WHERE is_read = 0";
    }
}
