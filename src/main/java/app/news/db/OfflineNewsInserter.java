/*
 * Binds each OfflineNews into one reused INSERT OR REPLACE statement for offline_news;
 * EntityInsertionAdapter.insert runs it once per entity.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.OfflineNews;

public final class OfflineNewsInserter extends EntityInsertionAdapter<OfflineNews> {
    public OfflineNewsInserter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // nullif turns an id of 0 into NULL so the database can assign one, and OR REPLACE drops
        // any existing row the new one conflicts with. Example: id 0 adds a row, while id 4
        // overwrites an existing row 4.
        return "INSERT OR REPLACE INTO `offline_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, OfflineNews offlineNews) {
        statement.bindLong(1, offlineNews.getNewsId());
        statement.bindLong(2, offlineNews.getId());
    }
}
