/*
 * Maps a PreferenceNews onto an upsert into the preference_news table: a new row that conflicts on
 * a key replaces the old one instead of failing.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.PreferenceNews;

public final class PreferenceNewsInsertAdapter extends EntityInsertionAdapter<PreferenceNews> {
    public PreferenceNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `preference_news` (`news_id`,`category_id`,`category_name`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, PreferenceNews entity) {
        stmt.bindLong(1, entity.getNewsId());
        stmt.bindLong(2, entity.getCategoryId());
        // category_name is bound as SQL NULL when the model holds null; the two ids are always
        // bound as numbers.
        if (entity.getCategoryName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.getCategoryName());
        }
    }
}
