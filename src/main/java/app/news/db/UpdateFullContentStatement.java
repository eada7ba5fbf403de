/*
 * Stores full content and media details for one news row; callers bind full_content,
 * media_home_url, media_name, media_icon_url, followed, then news_id as parameters 1 to 6.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 更新全文
 */
public final class UpdateFullContentStatement extends SharedSQLiteStatement {
    public UpdateFullContentStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, followed=?   WHERE news_id = ?";
    }
}
