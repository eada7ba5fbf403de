/*
 * Rewrites media_name, media_icon_url and media_home_url, bound as parameters 1 to 3, on every
 * news row whose media_id is bound as parameter 4.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @Description: 媒体名字、头像和主页更改
 */
public final class UpdateMediaInfoByMediaIdStatement extends SharedSQLiteStatement {
    public UpdateMediaInfoByMediaIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?";
    }
}
