package app.news.db;

import com.telrenia.android.localnews.model.FollowNews;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FollowNewsInsertionAdapter extends EntityInsertionAdapter {
    public FollowNewsInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // A row that clashes on a unique key is kept and the new row is skipped instead of
        // failing the insert.
        return "INSERT OR IGNORE INTO `follow_news` (`news_id`,`media_id`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        FollowNews entity = (FollowNews) o;
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, entity.getMediaId());
    }
}
