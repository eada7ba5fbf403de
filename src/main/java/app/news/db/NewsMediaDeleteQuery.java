/*
 * Supplies the reusable SQL that deletes news_media rows whose media_id equals the single bound
 * parameter.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NewsMediaDeleteQuery extends SharedSQLiteStatement {
    public NewsMediaDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM news_media WHERE media_id =?";
    }
}
