/*
 * Binds each MediaNews into one reused INSERT OR REPLACE statement for media_news;
 * EntityInsertionAdapter.insert runs it once per entity.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.MediaNews;

public final class MediaNewsInserter extends EntityInsertionAdapter<MediaNews> {
    public MediaNewsInserter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // Both columns are bound from the entity, and OR REPLACE deletes an existing row the new
        // pair conflicts with before inserting it.
        return "INSERT OR REPLACE INTO `media_news` (`news_id`,`media_id`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, MediaNews mediaNews) {
        statement.bindLong(1, mediaNews.getNewsId());
        statement.bindLong(2, mediaNews.getMediaId());
    }
}
