/*
 * Deletes every news row whose type is exactly 'follow' through a cached Room statement with
 * nothing to bind, leaving rows of any other type untouched.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 清理关注新闻
 */
public final class DeleteFollowNewsStatement extends SharedSQLiteStatement {
    public DeleteFollowNewsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news WHERE type = 'follow' ";
    }
}
