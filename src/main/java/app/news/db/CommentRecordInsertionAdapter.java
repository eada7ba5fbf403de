package app.news.db;

import com.telrenia.android.localnews.model.CommentRecord;
import app.callbacks2.AppDatabase;
import room.EntityInsertionAdapter;
import sqlite.Row;

public final class CommentRecordInsertionAdapter extends EntityInsertionAdapter {
    public CommentRecordInsertionAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE deletes any row that clashes on a unique key and then inserts the new one, so
        // inserting a record again overwrites it.
        return "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(Row statement, Object o) {
        CommentRecord entity = (CommentRecord) o;
        // Bind indexes 1 to 5 follow the column order in createQuery.
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, entity.getRecommendId());
        statement.bindLong(3, entity.getReplyId());
        statement.bindLong(4, entity.getShow());
        statement.bindLong(5, entity.getLike());
    }
}
