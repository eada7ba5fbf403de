/*
 * Binds each ForyouNews into one reused INSERT OR REPLACE statement for foryou_news;
 * EntityInsertionAdapter.insert runs it once per entity.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.ForyouNews;

public final class ForyouNewsInserter extends EntityInsertionAdapter<ForyouNews> {
    public ForyouNewsInserter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // nullif turns an id of 0 into NULL so the database can assign one, and OR REPLACE drops
        // any existing row the new one conflicts with. Example: id 0 adds a row, while id 7
        // overwrites an existing row 7.
        return "INSERT OR REPLACE INTO `foryou_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, ForyouNews foryouNews) {
        statement.bindLong(1, foryouNews.getNewsId());
        statement.bindLong(2, foryouNews.getId());
    }
}
