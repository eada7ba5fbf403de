/*
 * Sets followed to 0 on every news row at once through a cached Room statement that takes no
 * parameters.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description:取消所有订阅媒体
 */
public final class ResetAllFollowedStatement extends SharedSQLiteStatement {
    public ResetAllFollowedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET followed = 0";
    }
}
