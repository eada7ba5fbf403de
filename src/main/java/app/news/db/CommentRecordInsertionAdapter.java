/*
 * Gives Room's insertion adapter the SQL and field binding for one CommentRecord. With INSERT OR
 * REPLACE, a row that clashes on a key or unique constraint is deleted and the new one is written.
 */
package app.news.db;

import com.telrenia.android.localnews.model.CommentRecord;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CommentRecordInsertionAdapter extends EntityInsertionAdapter {
    public CommentRecordInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        // The cast fails at run time with ClassCastException if anything other than a
        // CommentRecord is passed in.
        CommentRecord entity = (CommentRecord) o;
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, entity.getRecommendId());
        statement.bindLong(3, entity.getReplyId());
        // Placeholder positions 1 to 5 follow the column list in createQuery; the int fields show
        // and like are widened and bound as longs.
        statement.bindLong(4, entity.getShow());
        statement.bindLong(5, entity.getLike());
    }
}
