/*
 * Holds a reusable statement that removes every row of top_news. deleteAllTopNews acquires it,
 * runs it and releases it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopNewsDeleteAll extends SharedSQLiteStatement {

    public TopNewsDeleteAll(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM top_news";
    }
}
