/*
 * Sets push_shown to 1 for the news row whose news_id callers bind to parameter 1; an id that
 * matches no row changes nothing.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 标记推送为已展示状态
 */
public final class MarkPushShownStatement extends SharedSQLiteStatement {
    public MarkPushShownStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET push_shown = 1 WHERE news_id =?";
    }
}
