/*
 * Binds each HeadlinesNews into one reused INSERT OR REPLACE statement for headlines_news;
 * EntityInsertionAdapter.insert runs it once per entity.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.HeadlinesNews;

public final class HeadlinesNewsInserter extends EntityInsertionAdapter<HeadlinesNews> {
    public HeadlinesNewsInserter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // Only news_id is written. OR REPLACE removes an existing row that the new one conflicts
        // with before inserting, instead of failing the batch.
        return "INSERT OR REPLACE INTO `headlines_news` (`news_id`) VALUES (?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, HeadlinesNews headlinesNews) {
        statement.bindLong(1, headlinesNews.getNewsId());
    }
}
