package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.LocalNews;

public final class LocalNewsInserter extends EntityInsertionAdapter<LocalNews> {
    public LocalNewsInserter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // An id of 0 becomes NULL and gets a fresh id. For example, id 0 adds a row, while id 12
        // is skipped if row 12 already exists.
        return "INSERT OR IGNORE INTO `local_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, LocalNews localNews) {
        statement.bindLong(1, localNews.getNewsId());
        statement.bindLong(2, localNews.getId());
    }
}
