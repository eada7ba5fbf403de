/*
 * Supplies the SQL statement that removes every row from search_news, with no arguments to bind.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchNewsDeleteAdapter extends SharedSQLiteStatement {
    public SearchNewsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_news";
    }
}
