/*
 * Shared delete statement that removes every follow_news row for one media_id, which the caller
 * binds at position 1 each time it acquires the statement.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFollowNewsByMediaIdStatement extends SharedSQLiteStatement {
    public DeleteFollowNewsByMediaIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM follow_news WHERE media_id =?";
    }
}
