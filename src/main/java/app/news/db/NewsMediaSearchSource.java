/*
 * Turns each page of a Room query into NewsMedia objects for the Paging library. The
 * LimitOffsetPagingSource base class runs the constructor's query with a LIMIT and OFFSET per
 * page. It watches the named tables and invalidates the source when they change. convertRows only
 * maps one page's cursor. getNewsMediaPager in the DAO creates this source with the name-search
 * query and the news_media table.
 */
package app.news.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import com.telrenia.android.localnews.model.NewsMedia;

import java.util.ArrayList;
import java.util.List;

public final class NewsMediaSearchSource extends LimitOffsetPagingSource<NewsMedia> {
    /**
     * tables names the tables whose changes invalidate the source; the DAO passes only news_media.
     * The query arrives with its arguments already bound.
     */
    public NewsMediaSearchSource(RoomSQLiteQuery query, RoomDatabase db, String... tables) {
        super(query, db, tables);
    }

    /**
     * Maps every row left in the given cursor to a NewsMedia and does not close the cursor.
     */
    @Override
    public List<NewsMedia> convertRows(Cursor query) {
        // Indexes are looked up by name for each page, so they fit the column order SELECT *
        // returns. A missing column throws before any row is mapped.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "media_id");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "category_top_id");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "home_url");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "about");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "contact");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "order_num");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "recommend");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "recommend_order_num");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "show_flag");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "follow");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "locale");
        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "insert_time");
        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "area1");
        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "area2");
        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "area3");
        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "category_recommend");
        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "status");
        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "sequence");
        // getCount presizes the list to the number of rows in this page.
        int count = query.getCount();
        ArrayList<NewsMedia> arrayList = new ArrayList<>(count);
        while (query.moveToNext()) {
            // Uses the same argument order as the DAO's mappers: text columns keep SQL NULL as a
            // Java null, and area1, area2 and area3 fill the country, province and city slots.
            arrayList.add(new NewsMedia(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getInt(columnIndexOrThrow21)));
        }
        // An empty page gives an empty list.
        return arrayList;
    }
}
