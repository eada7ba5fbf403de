/*
 * Sets is_read to 1 for the news row whose news_id callers bind to parameter 1; an id that matches
 * no row changes nothing.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 标记新闻已读
 */
public final class MarkNewsReadStatement extends SharedSQLiteStatement {
    public MarkNewsReadStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET is_read = 1 WHERE news_id = ?";
    }
}
