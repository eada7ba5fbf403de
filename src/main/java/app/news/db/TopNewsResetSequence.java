/*
 * Holds a reusable update on sqlite_sequence for top_news, run by clearTopNews. It changes no rows
 * of top_news itself.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopNewsResetSequence extends SharedSQLiteStatement {

    public TopNewsResetSequence(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    // restarts the autoincrement counter of top_news
    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'";
    }
}
