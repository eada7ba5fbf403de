/*
 * Binds TopNews entities into an INSERT OR REPLACE on top_news, which insertTopNews runs inside
 * its own transaction. A row that conflicts on a unique key is replaced instead of raising a
 * conflict error.
 */
package app.news.db;

import com.telrenia.android.localnews.model.TopNews;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TopNewsInsertAdapter extends EntityInsertionAdapter {

    public TopNewsInsertAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    // an id of 0 is stored as NULL so that a new id is assigned
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `top_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Parameter 1 is news_id and parameter 2 is id. Their order must match the column list in
        // createQuery.
        TopNews news = (TopNews) entity;
        statement.bindLong(1, news.getNewsId());
        statement.bindLong(2, news.getId());
    }
}
