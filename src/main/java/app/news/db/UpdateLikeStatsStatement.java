/*
 * Updates the counters of one news row; parameters 1 to 5 are like_count, is_liked, share_count,
 * read_count, then the news_id that selects the row.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 点赞分享阅读等数量变动
 */
public final class UpdateLikeStatsStatement extends SharedSQLiteStatement {
    public UpdateLikeStatsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET like_count = ?, is_liked=?, share_count = ?, read_count = ? WHERE news_id = ?";
    }
}
