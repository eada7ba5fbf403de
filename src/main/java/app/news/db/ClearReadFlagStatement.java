/*
 * Resets is_read to 0 on every news row through a cached Room statement that takes no parameters,
 * so callers bind nothing before executing it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description:  清除所有新闻的已读标记
 */
public final class ClearReadFlagStatement extends SharedSQLiteStatement {
    public ClearReadFlagStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET is_read = 0";
    }
}
