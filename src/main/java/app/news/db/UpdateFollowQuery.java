/*
 * Provides the reusable statement that sets follow and insert_time for the row with a given
 * media_id; the three parameters bind in that order.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFollowQuery extends SharedSQLiteStatement {
    public UpdateFollowQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE news_media SET follow = ?, insert_time =? WHERE media_id = ?";
    }
}
