/*
 * Holds the statement that empties the follow_news table; Room's shared-statement base compiles it
 * once and lends it out through acquire and release.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllFollowNewsStatement extends SharedSQLiteStatement {
    public DeleteAllFollowNewsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM follow_news";
    }
}
