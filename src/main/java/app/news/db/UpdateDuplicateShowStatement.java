/*
 * Sets duplicate_show to 1 for the news row whose news_id callers bind to parameter 1; every other
 * row keeps its value.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 标记为重复展示
 */
public final class UpdateDuplicateShowStatement extends SharedSQLiteStatement {
    public UpdateDuplicateShowStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET duplicate_show = 1 WHERE news_id = ?";
    }
}
