/*
 * Sets followed on every news row of one media: parameter 1 is the new followed value and
 * parameter 2 is the media_id to match.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 新闻订阅状态更改
 */
public final class UpdateFollowedByMediaStatement extends SharedSQLiteStatement {
    public UpdateFollowedByMediaStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET followed = ? WHERE media_id = ?";
    }
}
