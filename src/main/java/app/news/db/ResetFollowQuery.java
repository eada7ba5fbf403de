/*
 * Provides the reusable parameterless statement that sets follow to 0 on every news_media row.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetFollowQuery extends SharedSQLiteStatement {
    public ResetFollowQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE news_media SET follow = 0";
    }
}
