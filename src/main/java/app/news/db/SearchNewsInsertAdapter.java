/*
 * Maps a SearchNews onto an insert into search_news that silently skips any row conflicting on a
 * key, so an existing entry stays unchanged.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.SearchNews;

public final class SearchNewsInsertAdapter extends EntityInsertionAdapter<SearchNews> {
    public SearchNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `search_news` (`news_id`,`search_key`,`link_url`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, SearchNews entity) {
        stmt.bindLong(1, entity.getNewsId());
        // search_key and link_url are each bound as SQL NULL when null, while news_id is always
        // bound as a number.
        if (entity.getSearchKey() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.getSearchKey());
        }
        if (entity.getLinkUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.getLinkUrl());
        }
    }
}
