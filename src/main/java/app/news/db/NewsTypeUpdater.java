/*
 * Holds a reusable UPDATE that sets type to 'follow' and news_type to the first bound value, for
 * the news_id bound second.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NewsTypeUpdater extends SharedSQLiteStatement {

    public NewsTypeUpdater(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?";
    }
}
