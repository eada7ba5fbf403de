/*
 * Binds the 21 fields of a NewsMedia, in order, into an INSERT OR REPLACE on news_media. Room's
 * insertion adapter compiles the SQL from createQuery, calls bind for each object and executes it.
 * Nullable text fields become SQL NULL, and int fields are always bound. With OR REPLACE,
 * inserting an object that conflicts with an existing row's unique key deletes that row first, so
 * no column keeps its old value.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.NewsMedia;

public final class NewsMediaInsertAdapter extends EntityInsertionAdapter<NewsMedia> {
    public NewsMediaInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, NewsMedia newsMedia) {
        // Indexes 1 to 21 match the column list in createQuery one for one. Adding or reordering a
        // field means changing both places together.
        statement.bindLong(1, newsMedia.getMediaId());
        if (newsMedia.getMediaName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, newsMedia.getMediaName());
        }
        statement.bindLong(3, newsMedia.getCategoryTopId());
        statement.bindLong(4, newsMedia.getCategoryId());
        if (newsMedia.getIconUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, newsMedia.getIconUrl());
        }
        if (newsMedia.getHomeUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, newsMedia.getHomeUrl());
        }
        if (newsMedia.getAbout() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, newsMedia.getAbout());
        }
        if (newsMedia.getContact() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, newsMedia.getContact());
        }
        statement.bindLong(9, newsMedia.getOrderNum());
        statement.bindLong(10, newsMedia.getRecommend());
        statement.bindLong(11, newsMedia.getRecommendOrderNum());
        statement.bindLong(12, newsMedia.getShowFlag());
        statement.bindLong(13, newsMedia.getFollow());
        if (newsMedia.getLocale() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, newsMedia.getLocale());
        }
        if (newsMedia.getInsertTime() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, newsMedia.getInsertTime());
        }
        // country, province and city are stored in area1, area2 and area3; searchNewsMedia in the
        // DAO filters on the last two.
        if (newsMedia.getCountry() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, newsMedia.getCountry());
        }
        if (newsMedia.getProvince() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, newsMedia.getProvince());
        }
        if (newsMedia.getCity() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, newsMedia.getCity());
        }
        statement.bindLong(19, newsMedia.getCategoryRecommend());
        statement.bindLong(20, newsMedia.getStatus());
        statement.bindLong(21, newsMedia.getSequence());
    }

    @Override
    public String createQuery() {
        // Backticks quote each column name, and the 21 placeholders line up with the bind indexes
        // above.
        return "INSERT OR REPLACE INTO `news_media` (`media_id`,`name`,`category_top_id`,`category_id`,`icon_url`,`home_url`,`about`,`contact`,`order_num`,`recommend`,`recommend_order_num`,`show_flag`,`follow`,`locale`,`insert_time`,`area1`,`area2`,`area3`,`category_recommend`,`status`,`sequence`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
