/*
 * Sets push_shown to whatever value is bound as parameter 1 on the news row whose news_id is bound
 * as parameter 2.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 更新推送展示状态
 */
public final class UpdatePushShownStatement extends SharedSQLiteStatement {
    public UpdatePushShownStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET push_shown = ? WHERE news_id = ?";
    }
}
