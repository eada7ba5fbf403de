/*
 * Maps a DetailNewsReqRecord onto an INSERT OR REPLACE into detail_news_req_record. nullif(?, 0)
 * turns an id of 0 into NULL, so SQLite assigns a new row id, while a nonzero id such as 9 targets
 * row 9 and replaces it if present.
 */
package app.news.db;

import com.telrenia.android.localnews.model.DetailNewsReqRecord;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DetailNewsReqRecordInsertionAdapter extends EntityInsertionAdapter {
    public DetailNewsReqRecordInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `detail_news_req_record` (`news_id`,`detail_news_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        DetailNewsReqRecord entity = (DetailNewsReqRecord) o;
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, entity.getDetailNewsId());
        // A null type is bound as SQL NULL rather than as text.
        if ((entity.getType() == null)) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getType());
        }
        statement.bindLong(4, entity.getId());
    }
}
