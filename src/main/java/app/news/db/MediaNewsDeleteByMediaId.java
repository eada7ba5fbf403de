/*
 * Shared compiled statement deleting all media_news rows for the media_id bound to its single
 * argument.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaNewsDeleteByMediaId extends SharedSQLiteStatement {
    public MediaNewsDeleteByMediaId(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM media_news WHERE media_id =?";
    }
}
