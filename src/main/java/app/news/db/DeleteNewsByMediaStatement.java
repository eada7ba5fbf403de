/*
 * Deletes all news rows belonging to one media through a cached Room statement; callers bind the
 * media_id to parameter 1 before executing it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description:删除指定媒体的新闻
 */
public final class DeleteNewsByMediaStatement extends SharedSQLiteStatement {
    public DeleteNewsByMediaStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news WHERE media_id =?";
    }
}
