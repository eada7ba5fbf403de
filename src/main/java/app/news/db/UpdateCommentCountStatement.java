/*
 * Writes a new comment_count for one news row; callers bind the count to parameter 1 and the
 * news_id to parameter 2, in that order.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description:评论数量变动
 */
public final class UpdateCommentCountStatement extends SharedSQLiteStatement {
    public UpdateCommentCountStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET comment_count = ? WHERE news_id = ?";
    }
}
