/*
 * Deletes news rows with is_read = 0 published before a cutoff bound as parameter 1; the
 * comparison is strict, so a row published exactly at the cutoff stays.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description:  清理旧的未读新闻
 */
public final class DeleteOldReadNewsStatement extends SharedSQLiteStatement {
    public DeleteOldReadNewsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news WHERE publish_time < ? and is_read = 0";
    }
}
