/*
 * Implements the NewsMedia data-access interface over a Room database. Reads run fixed SQL against
 * the news_media table and map each row to a NewsMedia. Writes go through four helpers built in
 * the constructor: an insert adapter, an update adapter and three shared statements. Suspending
 * methods give a Callable to CoroutinesRoom.execute, which returns either the result or the
 * coroutine-suspended marker. getNewsMediaFlow re-runs its Callable whenever news_media changes,
 * and getNewsMediaPager passes its query to a paging source. Every write sits between
 * beginTransaction and endTransaction, so an exception rolls it back.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.NewsMedia;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All members share the one database given to the constructor, and each helper field is created
 * once and reused by every call. A shared statement must therefore be acquired, bound, executed
 * and released within a single call.
 */
public final class NewsMediaDaoImpl implements NewsMediaDao {
    /**
     * Every query, transaction and helper statement in this class runs against this database.
     * Because the helpers are built from the same instance, their statements take part in the
     * transactions begun here.
     */
    public final RoomDatabase __db;

    /**
     * Compiled DELETE by media_id, used only by deleteNewsMediaBefore. It is acquired, bound and
     * then released in a finally block so later calls can reuse it.
     */
    public final NewsMediaDeleteQuery __deleteQuery;

    /**
     * INSERT OR REPLACE writer used by insertNewsMedias and insertMedia. A row that conflicts on a
     * unique key is replaced whole, so every column, follow included, takes the value from the
     * object passed in.
     */
    public final NewsMediaInsertAdapter __insertionAdapterOfNewsMedia;

    /**
     * Holds a NewsMediaUpdateAdapter, so insertNewsMediaArray overwrites rows matched by media_id
     * through it. Elements whose media_id has no row change nothing and add nothing.
     */
    public final NewsMediaUpdateAdapter __insertionAdapterOfNewsMedia_1;

    /**
     * Statement that sets follow and insert_time for one media_id. updateNewsMediaStatus binds its
     * status argument into the follow slot.
     */
    public final UpdateFollowQuery __updateQuery;

    /**
     * Statement that sets follow to 0 on every row, run by clearNewsMedia. It deletes no rows.
     */
    public final ResetFollowQuery resetFollowQuery;

    /**
     * Builds each helper against the same database, so the statements they compile run inside the
     * transactions this class begins on __db.
     */
    public NewsMediaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNewsMedia = new NewsMediaInsertAdapter(__db);
        new AtomicBoolean(false);
        this.__insertionAdapterOfNewsMedia_1 = new NewsMediaUpdateAdapter(__db);
        this.__deleteQuery = new NewsMediaDeleteQuery(__db);
        new AtomicBoolean(false);
        this.resetFollowQuery = new ResetFollowQuery(__db);
        this.__updateQuery = new UpdateFollowQuery(__db);
    }

    /**
     * Clears the follow flag on all rows rather than deleting them. Example: three rows with
     * follow 1, 0 and 1 all end with follow 0 and stay in the table.
     */
    @Override
    public Object clearNewsMedia(Continuation<? super Unit> continuation) {
        // Passing true makes Room run the Callable inside a transaction context. The explicit
        // begin, mark and end calls inside still decide whether the change commits or rolls back.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable() {
            public Object call() throws Exception {
                // The shared statement is taken before the transaction and handed back in finally,
                // so it is returned even if the update throws.
                SupportSQLiteStatement acquire = resetFollowQuery.acquire();
                __db.beginTransaction();
                try {
                    // Touches every row of news_media; the affected-row count it returns is
                    // dropped.
                    acquire.executeUpdateDelete();
                    // If this line is skipped, for example because the update threw, the
                    // endTransaction in finally rolls the change back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Release comes after endTransaction, so the statement is not handed to
                    // another caller while this transaction still uses it.
                    resetFollowQuery.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Deletes only rows whose media_id equals mediaId; no range comparison is made. Example:
     * mediaId 7 removes rows with id 7 and leaves ids 6 and 8 in place, and an id with no row
     * deletes nothing.
     */
    @Override
    public Object deleteNewsMediaBefore(int mediaId, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable() {
            public Object call() throws Exception {
                SupportSQLiteStatement acquire = __deleteQuery.acquire();
                // Index 1 is the DELETE's only placeholder. It is bound before the transaction
                // starts because the statement is already compiled and belongs to this call until
                // it is released.
                acquire.bindLong(1, mediaId);
                __db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteQuery.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Returns followed rows (follow = 1) ordered by insert_time descending. insert_time is stored
     * as text through bindString, so the ordering is by string comparison.
     */
    @Override
    public Object getFollowedNewsMedia(Continuation<? super List<com.telrenia.android.localnews.model.NewsMedia>> continuation) {
        // Takes a pooled query object with zero arguments. It is released in the Callable's
        // finally block, so it serves exactly this one call.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE follow = 1 order by insert_time desc", 0);
        // false runs the read without a transaction. The CancellationSignal lets a cancelled
        // coroutine abort the running query.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
            public List<NewsMedia> call() throws Exception {
                Cursor query = __db.query(acquire);
                try {
                    // Column positions are looked up by name once per call, so the mapping does
                    // not depend on the table's column order. A missing column throws before any
                    // row is read.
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
                    // getCount is used only to presize the list. Rows are read by moveToNext,
                    // starting from before the first row.
                    int count = query.getCount();
                    ArrayList<NewsMedia> arrayList = new ArrayList<>(count);
                    while (query.moveToNext()) {
                        // Arguments follow the NewsMedia constructor order. Text columns turn SQL
                        // NULL into a Java null, and int columns are read with getInt. area1,
                        // area2 and area3 fill the slots that the adapters read back as country,
                        // province and city.
                        arrayList.add(new NewsMedia(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getInt(columnIndexOrThrow21)));
                    }
                    // No matching rows gives an empty list, never null.
                    return arrayList;
                } finally {
                    // The cursor is closed and the query released on both success and failure, in
                    // that order.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the row whose media_id matches, or null when none does. If several rows match, only
     * the first one the cursor yields is mapped.
     */
    @Override
    public Object getNewsMediaById(int mediaId, Continuation<? super NewsMedia> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE media_id=?", 1);
        // Bound before the Callable is built, so the id is fixed when Room runs the query later.
        acquire.bindLong(1, mediaId);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new Callable() {
            public NewsMedia call() throws Exception {
                NewsMedia newsMedia;
                Cursor query = __db.query(acquire);
                try {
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
                    // moveToFirst returns false when nothing matched; that path yields null
                    // instead of throwing.
                    if (query.moveToFirst()) {
                        newsMedia = new NewsMedia(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getInt(columnIndexOrThrow21));
                    } else {
                        newsMedia = null;
                    }
                    return newsMedia;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits the unfollowed rows with category_recommend = 1, highest order_num first. It emits a
     * fresh list each time Room reports a change to news_media.
     */
    @Override
    public Flow<List<NewsMedia>> getNewsMediaFlow() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE follow = 0 and category_recommend = 1 order by order_num desc", 0);
        // The table array is the invalidation set: any write to news_media through this database
        // makes the flow run call() again. Each run uses the same bound query object.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"news_media"}, new Callable() {
            public List<NewsMedia> call() throws Exception {
                Cursor query = __db.query(acquire);
                try {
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
                    int count = query.getCount();
                    ArrayList<NewsMedia> arrayList = new ArrayList<>(count);
                    // Each emission builds a new list from a new cursor, so a collector never sees
                    // an earlier list change afterwards.
                    while (query.moveToNext()) {
                        arrayList.add(new NewsMedia(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getInt(columnIndexOrThrow21)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            // The query is shared by every emission, so it is released only when the callable is collected.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Returns each distinct category_top_id among rows with show_flag = 1, one element per group.
     * There is no ORDER BY, so the element order is whatever SQLite produces for the GROUP BY.
     */
    @Override
    public Object getNewsMediaIds(Continuation<? super List<Integer>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT category_top_id from news_media where show_flag = 1 group by category_top_id", 0);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
            public List<Integer> call() throws Exception {
                Cursor query = __db.query(acquire);
                try {
                    ArrayList<Integer> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Column 0 is the only selected column. A NULL category_top_id becomes a
                        // null element rather than 0.
                        arrayList.add(query.isNull(0) ? null : Integer.valueOf(query.getInt(0)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Uses the same followed-row filter as getFollowedNewsMedia but orders by order_num descending
     * instead of insert_time. Rows with equal order_num have no defined relative order.
     */
    @Override
    public Object getNewsMediaList(Continuation<? super List<com.telrenia.android.localnews.model.NewsMedia>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE follow = 1 order by order_num desc", 0);
        // Read-only, run without a transaction and cancellable through the signal, like the other
        // list queries here.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
            public List<NewsMedia> call() throws Exception {
                Cursor query = __db.query(acquire);
                try {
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
                    int count = query.getCount();
                    ArrayList<NewsMedia> arrayList = new ArrayList<>(count);
                    while (query.moveToNext()) {
                        arrayList.add(new NewsMedia(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getInt(columnIndexOrThrow21)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns visible rows (show_flag = 1) of one category_top_id, highest order_num first. No
     * LIMIT is applied, so every matching row is loaded at once.
     */
    @Override
    public Object getNewsMediaPage(int categoryTopId, Continuation<? super List<com.telrenia.android.localnews.model.NewsMedia>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE category_top_id=? and show_flag = 1 order by order_num desc", 1);
        // The int id widens to long for the single placeholder. It is bound before the signal and
        // Callable are created, so a later call cannot change it.
        acquire.bindLong(1, categoryTopId);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new Callable() {
            public List<NewsMedia> call() throws Exception {
                Cursor query = __db.query(acquire);
                try {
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
                    int count = query.getCount();
                    ArrayList<NewsMedia> arrayList = new ArrayList<>(count);
                    while (query.moveToNext()) {
                        arrayList.add(new NewsMedia(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getInt(columnIndexOrThrow21)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Filters visible rows by the exact recommend value and orders by recommend_order_num
     * descending. Example: recommend 2 returns only rows stored with recommend = 2 and show_flag =
     * 1.
     */
    @Override
    public Object getNewsMediaPageByType(int recommend, Continuation<? super List<com.telrenia.android.localnews.model.NewsMedia>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE recommend= ? and show_flag = 1 order by recommend_order_num desc", 1);
        // Only the value of recommend is bound; show_flag = 1 is fixed in the SQL text.
        acquire.bindLong(1, recommend);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new Callable() {
            public List<NewsMedia> call() throws Exception {
                Cursor query = __db.query(acquire);
                try {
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
                    int count = query.getCount();
                    ArrayList<NewsMedia> arrayList = new ArrayList<>(count);
                    while (query.moveToNext()) {
                        arrayList.add(new NewsMedia(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getInt(columnIndexOrThrow21)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Builds a paging source for a substring search on name, ordered by order_num descending. Rows
     * whose name is empty or NULL fail the LENGTH check and never appear.
     */
    @Override
    public PagingSource<Integer, NewsMedia> getNewsMediaPager(String keyword) {
        // The keyword is placed between two % signs inside SQL, so any % or _ it contains acts as
        // a wildcard. An empty keyword becomes '%%' and matches every non-empty name. SQLite's
        // LIKE ignores ASCII case by default.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE name like '%' || ? || '%' and LENGTH(name) > 0 order by order_num desc", 1);
        String keywordValue = keyword;
        // A null keyword binds NULL. '%' || NULL || '%' is NULL, so LIKE matches no row and the
        // pager stays empty.
        if (keywordValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, keywordValue);
        }
        // The bound query is handed to the paging source without being released here. The source
        // runs it page by page and observes news_media for invalidation.
        return new NewsMediaSearchSource(acquire, this.__db, "news_media");
    }

    /**
     * Reads every row of news_media with no WHERE and no ORDER BY, so no recommend filter is
     * applied and rows come back in SQLite's natural order.
     */
    @Override
    public Object getRecommendedNewsMedia(Continuation<? super List<com.telrenia.android.localnews.model.NewsMedia>> continuation) {
        // Zero arguments, so nothing is bound before the Callable runs.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news_media", 0);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
            public List<NewsMedia> call() throws Exception {
                Cursor query = __db.query(acquire);
                try {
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
                    int count = query.getCount();
                    ArrayList<NewsMedia> arrayList = new ArrayList<>(count);
                    while (query.moveToNext()) {
                        arrayList.add(new NewsMedia(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getInt(columnIndexOrThrow21)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes each element through the UPDATE adapter inside one transaction. Rows are matched by
     * media_id and overwritten in every column. Elements whose media_id has no row are skipped, so
     * nothing new is inserted. An exception on any element rolls back the whole batch.
     */
    @Override
    public Object insertNewsMediaArray(final NewsMedia[] mediaArray, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable() {
            public Object call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple returns the number of rows changed, which is discarded. An
                    // empty array commits a transaction that changes nothing.
                    __insertionAdapterOfNewsMedia_1.handleMultiple(mediaArray);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces every list element inside one transaction, so either all of them land
     * or, on an exception, none do.
     */
    @Override
    public Object insertNewsMedias(final List<NewsMedia> mediaList, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable() {
            public Object call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each element is bound into the same compiled INSERT OR REPLACE and executed
                    // in turn. A later element with the same key replaces an earlier one from the
                    // same list.
                    __insertionAdapterOfNewsMedia.insert(mediaList);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Builds a new object from newMedia's fields but keeps oldMedia's follow, locale and
     * insertTime. Example: old follow 1 with insertTime T and new follow 0 gives follow 1 and
     * insertTime T. No database access happens here.
     */
    @Override
    public NewsMedia mergeNewsMedia(NewsMedia oldMedia, NewsMedia newMedia) {
        // Nullable text fields from newMedia become empty strings: name, icon, home, about,
        // contact, country, province and city. locale and insertTime are copied from oldMedia as
        // they are and may stay null.
        String mediaName = newMedia.getMediaName();
        if (mediaName == null) {
            mediaName = "";
        }
        int categoryTopId = newMedia.getCategoryTopId();
        int categoryId = newMedia.getCategoryId();
        String iconUrl = newMedia.getIconUrl();
        if (iconUrl == null) {
            iconUrl = "";
        }
        String homeUrl = newMedia.getHomeUrl();
        if (homeUrl == null) {
            homeUrl = "";
        }
        String about = newMedia.getAbout();
        if (about == null) {
            about = "";
        }
        String contact = newMedia.getContact();
        if (contact == null) {
            contact = "";
        }
        int orderNum = newMedia.getOrderNum();
        int recommend = newMedia.getRecommend();
        int recommendOrderNum = newMedia.getRecommendOrderNum();
        int showFlag = newMedia.getShowFlag();
        // These three come from oldMedia; every other field comes from newMedia.
        int follow = oldMedia.getFollow();
        String locale = oldMedia.getLocale();
        String insertTime = oldMedia.getInsertTime();
        String country = newMedia.getCountry();
        if (country == null) {
            country = "";
        }
        String province = newMedia.getProvince();
        if (province == null) {
            province = "";
        }
        String city = newMedia.getCity();
        // The id is taken from newMedia, so if the two ids differ the result carries newMedia's
        // id.
        return new NewsMedia(newMedia.getMediaId(), mediaName, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum, recommend, recommendOrderNum, showFlag, follow, locale, insertTime, country, province, city == null ? "" : city, newMedia.getCategoryRecommend(), newMedia.getStatus(), newMedia.getSequence());
    }

    /**
     * Delegates to the interface's default body in NewsMediaDao.DefaultImpls. Passing this makes
     * that body's calls land on the methods of this class.
     */
    @Override
    public Object insertOrUpdateDelete(List<NewsMedia> list, List<NewsMedia> list2, Continuation<? super Unit> continuation) {
        return NewsMediaDao.DefaultImpls.insertOrUpdateDelete(this, list, list2, continuation);
    }

    /**
     * Matches province against area2 and city against area3, where an empty area3 matches any
     * city. Results are ordered by recommend_order_num descending. Example: a row whose area2
     * equals the province and whose area3 is '' is returned for whatever city is passed.
     */
    @Override
    public Object searchNewsMedia(String city, String province, Continuation<? super List<com.telrenia.android.localnews.model.NewsMedia>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE (area3= ? or area3 = '') and area2 =? order by recommend_order_num desc", 2);
        String cityValue = city;
        // A null city binds NULL, and area3 = NULL is never true, so only rows with an empty area3
        // remain.
        if (cityValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, cityValue);
        }
        String provinceValue = province;
        // A null province binds NULL, and area2 = NULL is never true, so the result is empty.
        if (provinceValue == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, provinceValue);
        }
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
            public List<NewsMedia> call() throws Exception {
                Cursor query = __db.query(acquire);
                try {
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
                    int count = query.getCount();
                    ArrayList<NewsMedia> arrayList = new ArrayList<>(count);
                    while (query.moveToNext()) {
                        arrayList.add(new NewsMedia(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getInt(columnIndexOrThrow21)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * The boolean only chooses how the object is written; the object's own follow value is what
     * gets stored. true inserts or replaces the row. false overwrites an existing row by media_id
     * and does nothing if no row has that id.
     */
    @Override
    public Object setNewsMediaFollowed(NewsMedia news, boolean follow, Continuation<? super Unit> continuation) {
        if (follow) {
            // In compiled suspend form, a write that has not finished returns COROUTINE_SUSPENDED.
            // That marker is passed up so the caller is resumed when the write completes, instead
            // of continuing early.
            Object insertMedia = insertMedia(news, continuation);
            if (insertMedia == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return insertMedia;
            }
            // Reached when the write completed without suspending; Unit is the function's result.
            return Unit.INSTANCE;
        }
        // Wraps the single object in an array so it takes insertNewsMediaArray's UPDATE path.
        Object updateMedia = insertNewsMediaArray(new NewsMedia[]{news}, continuation);
        if (updateMedia == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return updateMedia;
        }
        return Unit.INSTANCE;

    }

    /**
     * Updates one row by media_id: status is written to the follow column and insertTime to
     * insert_time, following UpdateFollowQuery's placeholder order. A mediaId with no row changes
     * nothing.
     */
    @Override
    public Object updateNewsMediaStatus(final int mediaId, final int status, final String insertTime, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable() {
            public Object call() throws Exception {
                SupportSQLiteStatement acquire = __updateQuery.acquire();
                // Indexes 1, 2 and 3 must match follow, insert_time and media_id in the SQL text;
                // swapping them writes values into the wrong columns.
                acquire.bindLong(1, status);
                String time = insertTime;
                // A null insertTime stores SQL NULL in insert_time rather than keeping the old
                // value.
                if (time == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, time);
                }
                acquire.bindLong(3, mediaId);
                __db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction, on both success and failure.
                    __updateQuery.release(acquire);
                }
            }
        }, continuation);
    }


    /**
     * Inserts or replaces one object in its own transaction. It is not an interface override and
     * is used as the true branch of setNewsMediaFollowed.
     */
    public Object insertMedia(final NewsMedia news, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable() {
            public Object call() throws Exception {
                __db.beginTransaction();
                try {
                    // Goes through the shared INSERT OR REPLACE adapter, so an existing row with
                    // the same key is replaced in every column.
                    __insertionAdapterOfNewsMedia.insert(news);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

}
