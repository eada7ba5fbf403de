/*
 * Supplies the SQL statement that deletes every preference_news row in one category, which is
 * passed as its only bound argument.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PreferenceNewsDeleteAdapter extends SharedSQLiteStatement {
    public PreferenceNewsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM preference_news WHERE category_id =?";
    }
}
