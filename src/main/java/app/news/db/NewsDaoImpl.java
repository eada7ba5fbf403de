/*
 * Implements every NewsDao operation against the news table by pairing a SQL string with either a
 * pooled RoomSQLiteQuery or a shared statement built once in the constructor. Reads come in three
 * shapes: blocking list queries funnel through __queryNews, suspending list queries hand a
 * NewsListQuery to CoroutinesRoom.execute without a transaction, and single-row lookups wrap that
 * same query and keep its first row or null. Writes acquire their shared statement, bind
 * arguments, execute inside begin and end transaction, then release the statement in finally. All
 * of them except updateNewsState run as suspending calls on Room's transaction path. The state
 * held is the database handle plus the adapters and statements, each created once and reused by
 * every call that needs it.
 */
package app.news.db;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of NewsDao. News rows are read through NewsListQuery (suspending calls)
 * and NewsListCallable (blocking calls); writes go through the statement classes of this package.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDaoImpl implements NewsDao {
    // Database that every query and statement in this class runs against. The paging sources
    // receive it directly, while NewsListQuery and NewsListCallable receive this DAO instance.
    public final RoomDatabase __db;

    // Writes one News per call inside the caller's transaction; insertNews is its only user in
    // this class.
    private final EntityInsertionAdapter<News> __insertionAdapterOfNews;

    // Updates a batch of News entities through handleMultiple; updateNews is its only user.
    private final EntityDeletionOrUpdateAdapter<News> __updateAdapterOfNews;
    // Each shared statement below is reused across calls. A caller acquires it, binds its
    // arguments, executes it and releases it in finally, so the next caller can take the same
    // compiled statement. This one deletes every row with a given news_id and backs removeNews.
    private final SharedSQLiteStatement __preparedStmtOfExec1;
    // Bound with a single news id by markNewsRead; its SQL is defined by MarkNewsReadStatement.
    private final MarkNewsReadStatement __preparedStmtOfMarkNewsRead;
    // Run with no bound arguments by deleteAllNews.
    private final ResetAllFollowedStatement __preparedStmtOfResetAllFollowed;
    // Bound with one category id by deleteNewsByCategory.
    private final DeleteNewsByMediaStatement __preparedStmtOfDeleteNewsByMedia;
    // Empties the news table; used by clearNews.
    private final SharedSQLiteStatement __preparedStmtOfExec2;
    // Shared by resetNews and deleteOldNews, both of which run it with no bound arguments.
    private final ClearReadFlagStatement __preparedStmtOfClearReadFlag;
    // Sets is_liked for one news_id; updateLikeState binds the flag first and the id second.
    private final SharedSQLiteStatement __preparedStmtOfExec3;
    // Run with no bound arguments by deleteExpiredNews.
    private final DeleteReadNewsStatement __preparedStmtOfDeleteReadNews;
    // Bound with a state and then a news id by the blocking updateNewsState.
    private final UpdatePushShownStatement __preparedStmtOfUpdatePushShown;
    // Shared by updateNewsInfo and updateNewsDetail, which both bind three strings followed by the
    // media id.
    private final UpdateMediaInfoByMediaIdStatement __preparedStmtOfUpdateMediaInfoByMediaId;
    // Rewrites hot_word_flag from one value to another across every matching row; used by
    // updateNewsFlags.
    private final SharedSQLiteStatement __preparedStmtOfExec4;
    // Sets is_shown from a bound value for one news_id; used by updateShowState.
    private final SharedSQLiteStatement __preparedStmtOfExec5;
    // Bound with one time value by deleteNewsBefore.
    private final DeleteOldReadNewsStatement __preparedStmtOfDeleteOldReadNews;
    // Sets is_shown to the literal 1 for one news_id; used by markNewsShown.
    private final SharedSQLiteStatement __preparedStmtOfExec6;
    // Replaces title, content, image, link and is_shown on every row with the given news_id; used
    // by updateNewsContent.
    private final SharedSQLiteStatement __preparedStmtOfExec7;
    // Clears push_shown across the whole table; used by clearPushState.
    private final SharedSQLiteStatement __preparedStmtOfExec8;
    // Overwrites the four counters for a news_id; used by updateNewsCounts.
    private final SharedSQLiteStatement __preparedStmtOfExec9;
    // Bound with one news id by deleteNews.
    private final MarkPushShownStatement __preparedStmtOfMarkPushShown;
    // Prunes unread 'foryou' rows that no listing table refers to; used by deleteStaleNews.
    private final SharedSQLiteStatement __preparedStmtOfExec10;
    // Bound with a count and then a news id by updateNewsLevel.
    private final UpdateCommentCountStatement __preparedStmtOfUpdateCommentCount;
    // Bound with four strings, a followed flag and a news id by updateNewsFull.
    private final UpdateFullContentStatement __preparedStmtOfUpdateFullContent;
    // Bound with four numeric values and then a news id by updateNewsMetrics.
    private final UpdateLikeStatsStatement __preparedStmtOfUpdateLikeStats;
    // Holds the same SQL as __preparedStmtOfExec5 as a separate object; updateNewsStatus uses this
    // one.
    private final SharedSQLiteStatement __preparedStmtOfExec11;
    // Holds the same DELETE as __preparedStmtOfExec1 as a separate object; deleteNewsByKey uses
    // this one.
    private final SharedSQLiteStatement __preparedStmtOfExec12;
    // Bound with a followed flag and then a media id by updateNewsCount.
    private final UpdateFollowedByMediaStatement __preparedStmtOfUpdateFollowedByMedia;
    // Run with no bound arguments by clearRecentNews.
    private final DeleteOfflineNewsStatement __preparedStmtOfDeleteOfflineNews;

    // Builds each adapter and shared statement once, all on the same database, so later calls only
    // bind and execute. The anonymous statements carry their SQL inline in createQuery, which Room
    // calls when it first needs to compile that statement.
    public NewsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNews = new InsertOrReplaceNewsStatement(__db);
        this.__updateAdapterOfNews = new UpdateNewsStatement(__db);
        this.__preparedStmtOfExec1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder takes the news_id. There is no type filter, so every
                // stored copy of that id is deleted, whatever its type.
                return "DELETE FROM news WHERE news_id = ?";
            }
        };
        this.__preparedStmtOfMarkNewsRead = new MarkNewsReadStatement(__db);
        this.__preparedStmtOfResetAllFollowed = new ResetAllFollowedStatement(__db);
        this.__preparedStmtOfDeleteNewsByMedia = new DeleteNewsByMediaStatement(__db);
        this.__preparedStmtOfExec2 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row in the table is removed.
                return "DELETE FROM news";
            }
        };
        this.__preparedStmtOfClearReadFlag = new ClearReadFlagStatement(__db);
        this.__preparedStmtOfExec3 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new is_liked value and placeholder 2 is the news_id; the
                // bind order in updateLikeState must match.
                return "UPDATE news SET is_liked = ? WHERE news_id = ?";
            }
        };
        this.__preparedStmtOfDeleteReadNews = new DeleteReadNewsStatement(__db);
        this.__preparedStmtOfUpdatePushShown = new UpdatePushShownStatement(__db);
        this.__preparedStmtOfUpdateMediaInfoByMediaId = new UpdateMediaInfoByMediaIdStatement(__db);
        this.__preparedStmtOfExec4 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The ? after SET is the new value and the ? in WHERE is the value being replaced.
                // For example, with flag 1 and value 0, every row holding 1 becomes 0 and rows
                // holding any other value are left alone.
                return "UPDATE news SET hot_word_flag = ? WHERE hot_word_flag = ?";
            }
        };
        this.__preparedStmtOfExec5 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE news SET is_shown = ? WHERE news_id = ?";
            }
        };
        this.__preparedStmtOfDeleteOldReadNews = new DeleteOldReadNewsStatement(__db);
        this.__preparedStmtOfExec6 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The 1 is a literal, so callers bind only the news_id.
                return "UPDATE news SET is_shown = 1 WHERE news_id = ?";
            }
        };
        this.__preparedStmtOfExec7 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Six placeholders in this order: title, content, img_url, link_url, is_shown,
                // news_id.
                return "UPDATE news SET title = ?, content = ?, img_url = ?, link_url = ?, is_shown = ? WHERE news_id = ?";
            }
        };
        this.__preparedStmtOfExec8 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row gets push_shown 0, so getNewsByPage's push_shown
                // = 0 filter then admits all rows of a type.
                return "UPDATE news SET push_shown = 0";
            }
        };
        this.__preparedStmtOfExec9 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The order is like, read, share, comment and then news_id; updateNewsCounts binds
                // in exactly this order.
                return "UPDATE news SET like_count = ?, read_count = ?, share_count = ?, comment_count = ? WHERE news_id = ?";
            }
        };
        this.__preparedStmtOfMarkPushShown = new MarkPushShownStatement(__db);
        this.__preparedStmtOfExec10 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row survives if it has been read, if its type is not 'foryou', or if its
                // news_id appears in any of the ten tables joined by UNION. UNION also drops
                // repeated ids, so the NOT IN list is a set. For example, an unread foryou row
                // whose id is listed only in search_news is kept; once search_news no longer lists
                // it, this statement deletes it.
                return "DELETE FROM news WHERE type = 'foryou' AND is_read = 0 AND news_id NOT IN (SELECT news_id FROM foryou_news UNION SELECT news_id FROM local_news UNION SELECT news_id FROM headlines_news UNION SELECT news_id FROM follow_news UNION SELECT news_id FROM preference_news UNION SELECT news_id FROM topic_news UNION SELECT news_id FROM top_news UNION SELECT news_id FROM media_news UNION SELECT news_id FROM search_news UNION SELECT news_id FROM offline_news)";
            }
        };
        this.__preparedStmtOfUpdateCommentCount = new UpdateCommentCountStatement(__db);
        this.__preparedStmtOfUpdateFullContent = new UpdateFullContentStatement(__db);
        this.__preparedStmtOfUpdateLikeStats = new UpdateLikeStatsStatement(__db);
        this.__preparedStmtOfExec11 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same text as the statement behind __preparedStmtOfExec5: is_shown first, then
                // news_id.
                return "UPDATE news SET is_shown = ? WHERE news_id = ?";
            }
        };
        this.__preparedStmtOfExec12 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM news WHERE news_id = ?";
            }
        };
        this.__preparedStmtOfUpdateFollowedByMedia = new UpdateFollowedByMediaStatement(__db);
        this.__preparedStmtOfDeleteOfflineNews = new DeleteOfflineNewsStatement(__db);
    }

    // Returns every row, in no set order, through the blocking __queryNews path; the wildcard
    // return type still carries News objects.
    @Override
    public List<?> getAllNewsRaw() {
        final String _sql = "SELECT * FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement);
    }

    @Override
    public List<?> getAllNewsMediaList() {
        // DISTINCT collapses repeated media ids. With no ORDER BY, the ids come back in no
        // guaranteed order.
        final String _sql = "SELECT DISTINCT media_id FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's guard against running this blocking read on a thread that is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // The false flag skips copying the cursor into memory, and the null argument means there
        // is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount sizes the list up front. Each row then contributes one Integer read from
            // column 0.
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getInt(0));
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released even if reading throws. The query
            // returns to Room's pool, so it must not be used after this point.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object findNews(final long newsId, final String type, final String newsType, final Continuation<? super News> continuation) {
        // All three columns must match. If several rows match, only the first row the query yields
        // is returned; if none match, the result is null.
        final String _sql = "SELECT * FROM news WHERE news_id = ? AND type = ? AND news_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, newsId);
        _statement.bindString(2, type);
        _statement.bindString(3, newsType);
        // The false flag makes this a plain read outside a transaction. The cancellation signal
        // lets Room abort the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                // Reuses the list-mapping NewsListQuery and keeps only its first element; the
                // result of call() is cast to List<News>.
                final List<News> _result = (List<News>) new NewsListQuery(NewsDaoImpl.this, _statement).call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public Object loadNewsByCategories(final String type, final List<Integer> categoryIds, final long publishTime, final Continuation<? super List<News>> continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM news WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND media_id IN (");
        // The size of the id list decides how many placeholders go between the parentheses.
        final int _inputSizecategoryIds = categoryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizecategoryIds);
        _stringBuilder.append(") AND publish_time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ORDER BY publish_time DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count covers the type, one slot per id and the time. With categoryIds [3,
        // 7], the SQL ends in media_id IN (?,?) AND publish_time <= ? and needs 4 arguments: type
        // in slot 1, 3 in slot 2, 7 in slot 3 and publishTime in slot 4.
        final int _argCount = 1 + _inputSizecategoryIds + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, type);
        _argIndex++;
        // Ids fill slots 2 through n+1 in list order. An empty list yields IN (), which SQLite
        // treats as matching nothing, so the result is empty.
        for (Integer _item : categoryIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The time takes the last slot, after all the ids.
        _statement.bindLong(_argIndex, publishTime);
        _argIndex++;
        // Suspending read with no transaction; NewsListQuery maps the rows into News objects.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public List<News> getNewsByIds(final List<Long> newsIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Matches any stored copy of each id, so one id stored under two types returns two rows.
        _stringBuilder.append("SELECT * FROM news WHERE news_id IN (");
        final int _inputSizenewsIds = newsIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizenewsIds);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSizenewsIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each id is bound in list order. An empty list produces IN () and an empty result, and
        // with no ORDER BY the rows come back in no set order.
        for (Long _item : newsIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        return __queryNews(_statement);
    }

    @Override
    public Object removeNews(final long newsId, final Continuation<? super Unit> continuation) {
        // The true flag runs the callable on Room's transaction dispatcher instead of the read
        // path.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction opens. It must
                // be released in finally, or later callers cannot reuse the compiled statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec1.acquire();
                _stmt.bindLong(1, newsId);
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
                // endTransaction rolls the delete back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Release happens after endTransaction, so the statement is freed whether the
                    // delete committed or not.
                    __preparedStmtOfExec1.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Integer> getNewsCountFlow() {
        // Counts distinct read news_ids, so a story stored under several types counts only once.
        final String _sql = "SELECT COUNT(DISTINCT news_id) FROM news WHERE is_read = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The flow re-runs this callable whenever Room reports a change to the news table. The
        // false flag means no transaction wraps each run.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"news"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT always produces one row; the 0 fallback only covers an empty cursor.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                }
            }

            // The same pooled query serves every emission of the flow, so it is released only when
            // this callable is garbage collected, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<News> getNewsListByType(final String type) {
        // Newest first. Copies of a news_id within the same type are not collapsed.
        final String _sql = "SELECT * FROM news WHERE type = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, type);
        return __queryNews(_statement);
    }

    @Override
    public List<News> getNewsListBefore(final String type, final long publishTime) {
        // The bound is strict, so a row whose publish_time equals publishTime is excluded.
        final String _sql = "SELECT * FROM news WHERE type = ? AND publish_time < ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, publishTime);
        return __queryNews(_statement);
    }

    @Override
    public List<News> getNewsByCategory(final int categoryId) {
        // categoryId is compared against media_id; the newest rows come first.
        final String _sql = "SELECT * FROM news WHERE media_id = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, categoryId);
        return __queryNews(_statement);
    }

    @Override
    public Object loadNewsBefore(final long publishTime, final Continuation<? super List<News>> continuation) {
        // Table-wide and strictly older than publishTime: there is no type filter, unlike
        // getNewsListBefore.
        final String _sql = "SELECT * FROM news WHERE publish_time < ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsByPublishTime(final long publishTime, final Continuation<? super News> continuation) {
        // Exact equality on publish_time. When several rows share that time, the first row
        // returned wins, and no ORDER BY decides which row that is.
        final String _sql = "SELECT * FROM news WHERE publish_time = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                final List<News> _result = (List<News>) new NewsListQuery(NewsDaoImpl.this, _statement).call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public List<?> getNewsCountList() {
        // Produces one count per distinct type value, without the type itself and in no guaranteed
        // order. For example, three 'foryou' rows and two 'local' rows give either [3, 2] or [2,
        // 3].
        final String _sql = "SELECT COUNT(*) FROM news GROUP BY type";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getInt(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<News> getNewsByMediaBefore(final String name, final long newsId) {
        // Filters on media_name and on news_id below the given id, but orders by publish_time, so
        // the output order need not follow news_id.
        final String _sql = "SELECT * FROM news WHERE media_name = ? AND news_id < ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, name);
        _statement.bindLong(2, newsId);
        return __queryNews(_statement);
    }

    @Override
    public List<News> getNewsByTimeNews(final long time, final String newsType) {
        // Inclusive lower bound on publish_time, combined with an exact news_type match.
        final String _sql = "SELECT * FROM news WHERE publish_time >= ? AND news_type = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, time);
        _statement.bindString(2, newsType);
        return __queryNews(_statement);
    }

    @Override
    public Object markNewsRead(final long newsId, final Continuation<? super Unit> continuation) {
        // The write runs on Room's transaction path. The shared statement decides which columns
        // change for the bound id.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNewsRead.acquire();
                _stmt.bindLong(1, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkNewsRead.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object loadNewsAfter(final long publishTime, final Continuation<? super List<News>> continuation) {
        // Only rows strictly newer than publishTime are returned, newest first, with no type
        // filter.
        final String _sql = "SELECT * FROM news WHERE publish_time > ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsPageBefore(final String type, final long publishTime, final Continuation<? super List<News>> continuation) {
        // The second argument fills the news_id placeholder. The method therefore returns every
        // row of the type except the rows whose news_id equals the value passed as publishTime.
        final String _sql = "SELECT * FROM news WHERE type = ? AND news_id != ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object loadNewsByCategory(final int categoryId, final Continuation<? super List<News>> continuation) {
        // The suspending twin of getNewsByCategory, with the same media_id filter and ordering.
        final String _sql = "SELECT * FROM news WHERE media_id = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, categoryId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object loadNewsRecords(final Continuation<? super Object> continuation) {
        // Reads the whole table through the suspending path. The continuation is typed Object, and
        // NewsListQuery supplies the row list.
        final String _sql = "SELECT * FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object deleteAllNews(final Continuation<? super Unit> continuation) {
        // Executes __preparedStmtOfResetAllFollowed with no arguments. The rows affected are set
        // by that statement's SQL, not by this method's name.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllFollowed.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfResetAllFollowed.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<News> getNewsPage(final long newsId, final String type, final long publishTime) {
        // Combines an inclusive time bound with the exclusion of one news_id. Binding follows the
        // SQL order (type, time, id), while the parameters arrive as id, type, time.
        final String _sql = "SELECT * FROM news WHERE type = ? AND publish_time <= ? AND news_id != ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindLong(2, publishTime);
        _statement.bindLong(3, newsId);
        return __queryNews(_statement);
    }

    @Override
    public List<?> getNewsIdList() {
        // Returns one Long per row, with repeats, because there is no DISTINCT.
        final String _sql = "SELECT news_id FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<News> getNewsPageByCategories(final long newsId, final String type, final long publishTime, final List<Integer> categoryIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM news WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND publish_time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND media_id IN (");
        final int _inputSizecategoryIds = categoryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizecategoryIds);
        _stringBuilder.append(") AND news_id != ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ORDER BY publish_time DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count is type plus time plus one slot per id plus the excluded id. With
        // categoryIds [4, 9], that is 5 arguments: type in 1, time in 2, 4 and 9 in 3 and 4, and
        // newsId in 5.
        final int _argCount = 1 + 1 + _inputSizecategoryIds + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, type);
        _argIndex++;
        _statement.bindLong(_argIndex, publishTime);
        _argIndex++;
        for (Integer _item : categoryIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The excluded id is bound last because its placeholder follows the IN list in the SQL.
        _statement.bindLong(_argIndex, newsId);
        _argIndex++;
        return __queryNews(_statement);
    }

    @Override
    public List<News> getAllNews() {
        // Every row, in no set order, read on the caller's thread.
        final String _sql = "SELECT * FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement);
    }

    @Override
    public Object loadNewsSince(final long publishTime, final Continuation<? super List<News>> continuation) {
        // Inclusive bound: a row at exactly publishTime is included, unlike loadNewsAfter.
        final String _sql = "SELECT * FROM news WHERE publish_time >= ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public List<News> getNewsByMedia(final String name) {
        // Matches media_name exactly; the newest rows come first.
        final String _sql = "SELECT * FROM news WHERE media_name = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, name);
        return __queryNews(_statement);
    }

    @Override
    public Object insertNews(final News news, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // No shared statement is involved: the insertion adapter binds the entity's
                // columns itself, inside this transaction.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfNews.insert(news);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public News[] getNewsArray() {
        // Runs the same query as getAllNews. The list is copied into an array, and an empty table
        // gives a zero-length array.
        final String _sql = "SELECT * FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement).toArray(new News[0]);
    }

    @Override
    public List<News> getNewsPageAfter(final long newsId, final String type, final long publishTime) {
        // Strictly newer than publishTime, with one news_id excluded. The bind order is type,
        // time, id, which differs from the parameter order.
        final String _sql = "SELECT * FROM news WHERE type = ? AND publish_time > ? AND news_id != ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindLong(2, publishTime);
        _statement.bindLong(3, newsId);
        return __queryNews(_statement);
    }

    @Override
    public List<News> getNewsBetween(final long newsId, final String type, final long publishTime) {
        // newsId and publishTime are bound as the lower and upper limits on the row id column,
        // giving the half-open range (newsId, publishTime]. For example, 10 and 15 select ids 11
        // to 15 of that type, which are then sorted by publish_time.
        final String _sql = "SELECT * FROM news WHERE type = ? AND id > ? AND id <= ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindLong(2, newsId);
        _statement.bindLong(3, publishTime);
        return __queryNews(_statement);
    }

    @Override
    public Object insertOrUpdate(final News news, final Continuation<? super Unit> continuation) {
        // Delegates to the body declared on the NewsDao interface, which Kotlin compiles into
        // NewsDao.DefaultImpls; that body calls back into this DAO.
        return NewsDao.DefaultImpls.insertOrUpdate(this, news, continuation);
    }

    @Override
    public Object deleteNewsByCategory(final int categoryId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binds the category id to the single placeholder of DeleteNewsByMediaStatement
                // inside the same commit-or-rollback pattern.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewsByMedia.acquire();
                _stmt.bindLong(1, categoryId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteNewsByMedia.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object loadNewsById(final long newsId, final Continuation<? super News> continuation) {
        // Several rows may share a news_id under different types; only the first row returned is
        // kept, and no ORDER BY fixes which one.
        final String _sql = "SELECT * FROM news WHERE news_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, newsId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                final List<News> _result = (List<News>) new NewsListQuery(NewsDaoImpl.this, _statement).call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public Object clearNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes no arguments. The whole table is cleared in one statement, and a failure
                // rolls the whole clear back.
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec2.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec2.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public PagingSource<Integer, News> getNewsPagingSource(final int categoryId) {
        // The join limits results to news listed in media_news for this media id. The MIN(copy.id)
        // test keeps one row per news_id, the one with the lowest id, so a story stored under
        // several types appears once. A news_id listed twice in media_news for the same media
        // still yields two rows.
        final String _sql = "SELECT news.* FROM news INNER JOIN media_news ON news.news_id = media_news.news_id WHERE media_news.media_id = ? AND news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY news.publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, categoryId);
        // The query, the database and both table names the query reads are handed to the paging
        // source, which runs the query page by page.
        return new NewsCursorMapper2(_statement, __db, "news", "media_news");
    }

    @Override
    public Object getLatestNews(final Continuation<? super News> continuation) {
        // The single newest row by publish_time; an empty table yields null.
        final String _sql = "SELECT * FROM news ORDER BY publish_time DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                final List<News> _result = (List<News>) new NewsListQuery(NewsDaoImpl.this, _statement).call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public Object resetNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Runs ClearReadFlagStatement with no arguments; deleteOldNews runs the same
                // statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearReadFlag.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearReadFlag.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<News> getNewsByCategories(final long publishTime, final String type, final List<Integer> categoryIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM news WHERE publish_time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND media_id IN (");
        final int _inputSizecategoryIds = categoryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizecategoryIds);
        _stringBuilder.append(") ORDER BY publish_time DESC");
        final String _sql = _stringBuilder.toString();
        // Here the time is bound first and the type second, following this SQL.
        // getNewsListByCategories uses the reverse order because its SQL is reversed, so each
        // method's bind order must track its own string.
        final int _argCount = 1 + 1 + _inputSizecategoryIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, publishTime);
        _argIndex++;
        _statement.bindString(_argIndex, type);
        _argIndex++;
        for (Integer _item : categoryIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        return __queryNews(_statement);
    }

    @Override
    public List<News> getNewsSnapshot() {
        // A full, unordered read of the table on the caller's thread.
        final String _sql = "SELECT * FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement);
    }

    @Override
    public Object searchNews(final String type, final String keyword, final long publishTime, final Continuation<? super List<News>> continuation) {
        // The keyword is concatenated between % signs inside SQL, so it matches anywhere in the
        // title. Any % or _ inside the keyword acts as a wildcard, SQLite's LIKE ignores ASCII
        // case, and an empty keyword matches every non-null title.
        final String _sql = "SELECT * FROM news WHERE type = ? AND title LIKE '%' || ? || '%' AND publish_time < ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindString(2, keyword);
        _statement.bindLong(3, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object updateLikeState(final long newsId, final int liked, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The flag is bound before the id, following the SET ... WHERE order of the
                // statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec3.acquire();
                _stmt.bindLong(1, liked);
                _stmt.bindLong(2, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec3.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object loadNewsList(final int limit, final Continuation<? super List<News>> continuation) {
        // The bound value sets LIMIT: 0 returns nothing, 20 returns at most twenty newest rows,
        // and SQLite treats a negative value as no limit.
        final String _sql = "SELECT * FROM news ORDER BY publish_time DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, limit);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public List<?> getReadNewsList() {
        // The correlated subquery also requires is_read = 1 on the copy. The row kept for each
        // news_id is therefore its lowest-id read copy; unread copies neither appear nor block it.
        final String _sql = "SELECT * FROM news WHERE is_read = 1 AND news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id AND copy.is_read = 1) ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement);
    }

    @Override
    public Object getNewsById(final long newsId, final Continuation<? super News> continuation) {
        // Same lookup as loadNewsById: the first matching row, or null.
        final String _sql = "SELECT * FROM news WHERE news_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, newsId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                final List<News> _result = (List<News>) new NewsListQuery(NewsDaoImpl.this, _statement).call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public List<News> getNewsListAfter(final String type, final long publishTime) {
        // Blocking form of loadNewsListAfter: strictly newer rows of one type.
        final String _sql = "SELECT * FROM news WHERE type = ? AND publish_time > ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, publishTime);
        return __queryNews(_statement);
    }

    @Override
    public Object deleteExpiredNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Runs DeleteReadNewsStatement with no arguments inside the commit-or-rollback
                // pattern.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReadNews.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteReadNews.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public News getNewsDetail(final String type, final long newsId) {
        // Blocking single-row lookup: the first row of the type with that news_id, or null.
        final String _sql = "SELECT * FROM news WHERE type = ? AND news_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, newsId);
        final List<News> _result = __queryNews(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public Object loadAllNews(final Continuation<? super List<News>> continuation) {
        // Suspending full-table read with no ordering.
        final String _sql = "SELECT * FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public void updateNewsState(final long newsId, final int state) {
        // This write blocks the caller's thread and is not routed through CoroutinesRoom, so the
        // guard keeps it out of a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePushShown.acquire();
        // State goes in slot 1 and the news id in slot 2, matching UpdatePushShownStatement's
        // placeholders.
        _stmt.bindLong(1, state);
        _stmt.bindLong(2, newsId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePushShown.release(_stmt);
        }
    }

    @Override
    public PagingSource<Integer, News> getAllNewsPagingSource() {
        // Every row, newest first, paged by NewsCursorMapper, with only the news table named
        // alongside the query.
        final String _sql = "SELECT * FROM news ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new NewsCursorMapper(_statement, __db, "news");
    }

    @Override
    public Object loadNewsByKeys(final String type, final List<?> keys, final Continuation<? super Object> continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM news WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND news_id IN (");
        // The untyped key list still decides the placeholder count, exactly as the typed id lists
        // do in the other IN queries.
        final int _inputSizekeys = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizekeys);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSizekeys;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, type);
        _argIndex++;
        // Each key must be a Number; longValue() lets both Integer and Long keys bind. Any other
        // element type throws ClassCastException here, before the query runs.
        for (Object _item : keys) {
            _statement.bindLong(_argIndex, ((Number) _item).longValue());
            _argIndex++;
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public List<News> getOverNews(final long time, final String newsType) {
        // Strictly older than time, with an exact news_type match.
        final String _sql = "SELECT * FROM news WHERE publish_time < ? AND news_type = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, time);
        _statement.bindString(2, newsType);
        return __queryNews(_statement);
    }

    @Override
    public Object loadNewsListAfter(final String type, final long publishTime, final Continuation<? super List<News>> continuation) {
        // Suspending form of getNewsListAfter.
        final String _sql = "SELECT * FROM news WHERE type = ? AND publish_time > ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object updateNewsInfo(final int categoryId, final String name, final String icon, final String url, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaInfoByMediaId.acquire();
                // The three strings take slots 1 to 3, and categoryId takes slot 4, the last.
                _stmt.bindString(1, name);
                _stmt.bindString(2, icon);
                _stmt.bindString(3, url);
                _stmt.bindLong(4, categoryId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateMediaInfoByMediaId.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<News> getNewsByTypeAndTime(final String type, final long publishTime) {
        // publishTime is compared with foryou_news.id, returning the foryou entries listed after
        // that position in list order, with one news row per news_id. For example, a value of 30
        // yields the entries whose foryou_news.id is 31 or above.
        final String _sql = "SELECT news.* FROM news INNER JOIN foryou_news ON news.news_id = foryou_news.news_id WHERE news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) AND foryou_news.id > ? ORDER BY foryou_news.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, publishTime);
        return __queryNews(_statement);
    }

    @Override
    public Object updateNewsFlags(final int flag, final int value, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec4.acquire();
                // The new value is bound before the old one because SET precedes WHERE in the SQL.
                // Swapping them would reverse the rewrite.
                _stmt.bindLong(1, value);
                _stmt.bindLong(2, flag);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec4.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<News> getSpecialOutNews(final long time, final String newsType) {
        // Strictly newer than time, with an exact news_type match.
        final String _sql = "SELECT * FROM news WHERE publish_time > ? AND news_type = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, time);
        _statement.bindString(2, newsType);
        return __queryNews(_statement);
    }

    @Override
    public Object updateShowState(final long newsId, final int state, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec5.acquire();
                // State goes in slot 1 and the id in slot 2; the statement sets is_shown.
                _stmt.bindLong(1, state);
                _stmt.bindLong(2, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec5.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<?> getLikedNewsList() {
        // Only rows with is_liked exactly 1, newest first.
        final String _sql = "SELECT * FROM news WHERE is_liked = 1 ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement);
    }

    @Override
    public List<News> getNewsRange(final long newsId, final String type, final long publishTime) {
        // Same SQL and binding as getNewsBetween: the row id range (newsId, publishTime] for one
        // type.
        final String _sql = "SELECT * FROM news WHERE type = ? AND id > ? AND id <= ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindLong(2, newsId);
        _statement.bindLong(3, publishTime);
        return __queryNews(_statement);
    }

    @Override
    public Object deleteNewsBefore(final long publishTime, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldReadNews.acquire();
                // The time value fills the single placeholder of DeleteOldReadNewsStatement.
                _stmt.bindLong(1, publishTime);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteOldReadNews.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<?> getPushNewsList() {
        // Rows whose push_shown is 1, newest first; clearPushState empties this set.
        final String _sql = "SELECT * FROM news WHERE push_shown = 1 ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement);
    }

    @Override
    public int getNewsCount() {
        // Counts every row, repeated news_ids included, unlike the distinct read count in
        // getNewsCountFlow.
        final String _sql = "SELECT COUNT(*) FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT always returns a row, so the 0 branch is reached only on an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object findNewsByKey(final long newsId, final String type, final String newsType, final String title, final String linkUrl, final Continuation<? super News> continuation) {
        // Five-way exact match. A null string cannot be matched by =, and the first matching row
        // is returned, or null if none match.
        final String _sql = "SELECT * FROM news WHERE news_id = ? AND type = ? AND news_type = ? AND title = ? AND link_url = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        _statement.bindLong(1, newsId);
        _statement.bindString(2, type);
        _statement.bindString(3, newsType);
        _statement.bindString(4, title);
        _statement.bindString(5, linkUrl);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                final List<News> _result = (List<News>) new NewsListQuery(NewsDaoImpl.this, _statement).call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public Object getNewsAfter(final long publishTime, final Continuation<? super News> continuation) {
        // Ascending order with LIMIT 1 gives the earliest row strictly after publishTime. For
        // example, with rows at 100, 200 and 300, passing 150 returns the row at 200.
        final String _sql = "SELECT * FROM news WHERE publish_time > ? ORDER BY publish_time LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                final List<News> _result = (List<News>) new NewsListQuery(NewsDaoImpl.this, _statement).call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public Object markNewsShown(final long newsId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Only the id is bound; the shown value is fixed at 1 in the SQL.
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec6.acquire();
                _stmt.bindLong(1, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec6.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<News> getSortedNews(final String type) {
        // Same query as getNewsListByType and getNewsByType.
        final String _sql = "SELECT * FROM news WHERE type = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, type);
        return __queryNews(_statement);
    }

    @Override
    public List<News> getNews(final long time, final String newsType) {
        // Same filter as getNewsByTimeNews: an inclusive time bound and an exact news_type.
        final String _sql = "SELECT * FROM news WHERE publish_time >= ? AND news_type = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, time);
        _statement.bindString(2, newsType);
        return __queryNews(_statement);
    }

    @Override
    public News getFirstNewsByIds(final List<Long> newsIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Candidates are limited to ids listed in headlines_news, and the bound ids are then
        // excluded.
        _stringBuilder.append("SELECT * FROM news WHERE news_id IN (SELECT news_id FROM headlines_news) AND news_id NOT IN (");
        final int _inputSizenewsIds = newsIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizenewsIds);
        // Only the newest remaining headline is kept. An empty id list produces NOT IN (), which
        // excludes nothing, so the newest headline overall is returned; null is returned when all
        // headlines are excluded.
        _stringBuilder.append(") ORDER BY publish_time DESC LIMIT 1");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSizenewsIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : newsIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final List<News> _result = __queryNews(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public Object loadNewsByMedia(final long mediaId, final Continuation<? super List<News>> continuation) {
        // mediaId is a long here while other media filters take an int; bindLong accepts both.
        final String _sql = "SELECT * FROM news WHERE media_id = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, mediaId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public List<?> getShownNewsList() {
        // Rows with is_shown exactly 1, newest first.
        final String _sql = "SELECT * FROM news WHERE is_shown = 1 ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement);
    }

    @Override
    public Object updateNewsContent(final long newsId, final String title, final String content, final String imgUrl, final String linkUrl, final int state, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec7.acquire();
                // The bind order is title, content, img_url, link_url, is_shown, news_id, matching
                // the six placeholders of the UPDATE.
                _stmt.bindString(1, title);
                _stmt.bindString(2, content);
                _stmt.bindString(3, imgUrl);
                _stmt.bindString(4, linkUrl);
                _stmt.bindLong(5, state);
                _stmt.bindLong(6, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec7.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object loadUnreadNews(final Continuation<? super List<News>> continuation) {
        // Unread rows across all types, newest first.
        final String _sql = "SELECT * FROM news WHERE is_read = 0 ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public List<?> getHistoryNewsList() {
        // Read rows ordered by update_time rather than publish_time, so the most recently updated
        // rows lead.
        final String _sql = "SELECT * FROM news WHERE is_read = 1 ORDER BY update_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement);
    }

    @Override
    public List<News> getNewsListByCategories(final String type, final long publishTime, final List<Integer> categoryIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM news WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND publish_time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND media_id IN (");
        final int _inputSizecategoryIds = categoryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizecategoryIds);
        _stringBuilder.append(") ORDER BY publish_time DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count is type plus time plus the ids. The type is bound first here because
        // this SQL names type before publish_time.
        final int _argCount = 1 + 1 + _inputSizecategoryIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, type);
        _argIndex++;
        _statement.bindLong(_argIndex, publishTime);
        _argIndex++;
        for (Integer _item : categoryIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        return __queryNews(_statement);
    }

    @Override
    public Object loadNewsPage(final int limit, final long publishTime, final Continuation<? super List<News>> continuation) {
        // Bind order follows the SQL, with the time in slot 1 and the limit in slot 2, the reverse
        // of the parameter order. The bound is strict.
        final String _sql = "SELECT * FROM news WHERE publish_time < ? ORDER BY publish_time DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, publishTime);
        _statement.bindLong(2, limit);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object loadNewsByType(final long publishTime, final String type, final Continuation<? super List<News>> continuation) {
        // Inclusive time bound for one type, newest first.
        final String _sql = "SELECT * FROM news WHERE type = ? AND publish_time <= ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object clearPushState(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes no arguments and clears push_shown on every row.
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec8.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec8.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateNewsCounts(final long newsId, final int likeCount, final int readCount, final int shareCount, final int commentCount, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The four counters fill slots 1 to 4 in like, read, share, comment order, and the
                // id takes slot 5.
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec9.acquire();
                _stmt.bindLong(1, likeCount);
                _stmt.bindLong(2, readCount);
                _stmt.bindLong(3, shareCount);
                _stmt.bindLong(4, commentCount);
                _stmt.bindLong(5, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec9.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<?> getCachedNewsList() {
        // Full-table read, identical to getAllNews apart from the return type.
        final String _sql = "SELECT * FROM news";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryNews(_statement);
    }

    @Override
    public Object updateNews(final News[] news, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Every element is updated inside one transaction, so an exception on any
                    // element rolls back the whole batch. An empty array commits without changing
                    // anything.
                    __updateAdapterOfNews.handleMultiple(news);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getNewsDetail(final long id, final Continuation<? super News> continuation) {
        // Matches on the row id column, not news_id, so it targets one specific stored copy.
        final String _sql = "SELECT * FROM news WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                final List<News> _result = (List<News>) new NewsListQuery(NewsDaoImpl.this, _statement).call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public Object updateNewsByIds(final String type, final List<Long> ids, final Continuation<? super List<News>> continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM news WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND news_id IN (");
        final int _inputSizeids = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeids);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSizeids;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, type);
        _argIndex++;
        for (Long _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public List<News> getNewsByLink(final String link) {
        // Exact link_url match, newest first; several copies of one link all come back.
        final String _sql = "SELECT * FROM news WHERE link_url = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, link);
        return __queryNews(_statement);
    }

    @Override
    public List<News> getNewsByType(final String type) {
        // Same query as getNewsListByType.
        final String _sql = "SELECT * FROM news WHERE type = ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, type);
        return __queryNews(_statement);
    }

    @Override
    public Object getNewsByPage(final String type, final int page, final Continuation<? super List<News>> continuation) {
        // page is bound as the LIMIT, so it is a row count: 5 returns at most five rows of the
        // type with push_shown 0.
        final String _sql = "SELECT * FROM news WHERE type = ? AND push_shown = 0 ORDER BY publish_time DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, page);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsByFilter(final String type, final String newsType, final long newsId, final Continuation<? super List<News>> continuation) {
        // Exact type and news_type, with one news_id excluded.
        final String _sql = "SELECT * FROM news WHERE type = ? AND news_type = ? AND news_id != ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindString(2, newsType);
        _statement.bindLong(3, newsId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsByCountAfter(final int mediaId, final long newsId, final Continuation<? super List<News>> continuation) {
        // All rows of one media except the excluded news_id, newest first.
        final String _sql = "SELECT * FROM news WHERE media_id = ? AND news_id != ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, mediaId);
        _statement.bindLong(2, newsId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object findNewsByIdsAndType(final String type, final List<Integer> mediaIds, final long newsId, final Continuation<? super List<News>> continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM news WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND media_id IN (");
        final int _inputSizemediaIds = mediaIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizemediaIds);
        _stringBuilder.append(") AND news_id != ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ORDER BY publish_time DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count is type plus the media ids plus the excluded id. With mediaIds [2, 5,
        // 8], that is 5: type, 2, 5, 8, newsId.
        final int _argCount = 1 + _inputSizemediaIds + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, type);
        _argIndex++;
        for (Integer _item : mediaIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The excluded id follows the IN list in the SQL, so it is bound after the loop.
        _statement.bindLong(_argIndex, newsId);
        _argIndex++;
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsBatch(final String keyword, final long newsId, final Continuation<? super List<News>> continuation) {
        // Candidates are the ids listed in search_news under this key, minus newsId. The
        // MIN(copy.id) test then keeps the lowest-id copy of each story.
        final String _sql = "SELECT * FROM news WHERE news_id IN (SELECT news_id FROM search_news WHERE search_key = ?) AND news_id != ? AND news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, keyword);
        _statement.bindLong(2, newsId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsByKeyAsync(final long newsId, final String topicId, final Continuation<? super List<News>> continuation) {
        final String _sql = "SELECT * FROM news WHERE topic_id = ? AND news_id != ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // topicId is bound first even though newsId comes first among the parameters; the bind
        // order follows the SQL.
        _statement.bindString(1, topicId);
        _statement.bindLong(2, newsId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsForUser(final long newsId, final Continuation<? super List<News>> continuation) {
        // The type 'weather' is fixed in the SQL; only the excluded id is bound.
        final String _sql = "SELECT * FROM news WHERE type = 'weather' AND news_id != ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, newsId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getRecentNews(final long newsId, final Continuation<? super List<News>> continuation) {
        // The type 'hot_word' is fixed in the SQL; only the excluded id is bound.
        final String _sql = "SELECT * FROM news WHERE type = 'hot_word' AND news_id != ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, newsId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsForChannel(final long newsId, final Continuation<? super List<News>> continuation) {
        // The type 'headlines' is fixed in the SQL; only the excluded id is bound.
        final String _sql = "SELECT * FROM news WHERE type = 'headlines' AND news_id != ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, newsId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object deleteNews(final long newsId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Runs MarkPushShownStatement with the id. What changes is defined by that
                // statement's SQL rather than by this method's name.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPushShown.acquire();
                _stmt.bindLong(1, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkPushShown.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOldNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Reuses ClearReadFlagStatement, the same statement resetNews runs, with no
                // arguments.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearReadFlag.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearReadFlag.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteStaleNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Runs the UNION-guarded prune with no arguments, so it removes only rows the
                // listing tables no longer reference.
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec10.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec10.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateNewsLevel(final long newsId, final int count, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentCount.acquire();
                // count goes in slot 1 and the id in slot 2, matching UpdateCommentCountStatement.
                _stmt.bindLong(1, count);
                _stmt.bindLong(2, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateCommentCount.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateNewsFull(final long newsId, final String fullContent, final String mediaHomeUrl, final String mediaName, final String mediaIconUrl, final int followed, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFullContent.acquire();
                // The strings take slots 1 to 4 in parameter order, followed by followed and then
                // newsId.
                _stmt.bindString(1, fullContent);
                _stmt.bindString(2, mediaHomeUrl);
                _stmt.bindString(3, mediaName);
                _stmt.bindString(4, mediaIconUrl);
                _stmt.bindLong(5, followed);
                _stmt.bindLong(6, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateFullContent.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateNewsMetrics(final long newsId, final int likeCount, final int isLiked, final int shareCount, final int readCount, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikeStats.acquire();
                // The bind order is likeCount, isLiked, shareCount, readCount, newsId, so
                // UpdateLikeStatsStatement's placeholders must list its columns in this same
                // order.
                _stmt.bindLong(1, likeCount);
                _stmt.bindLong(2, isLiked);
                _stmt.bindLong(3, shareCount);
                _stmt.bindLong(4, readCount);
                _stmt.bindLong(5, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateLikeStats.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getNewsWindow(final long minId, final String type, final long maxId, final Continuation<? super List<News>> continuation) {
        // The same half-open row id range as getNewsSorted, but ordered by id, so rows come back
        // in storage order. For example, minId 100 and maxId 120 return ids 101 to 120.
        final String _sql = "SELECT * FROM news WHERE type = ? AND id > ? AND id <= ? ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindLong(2, minId);
        _statement.bindLong(3, maxId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsSorted(final long minId, final String type, final long maxId, final Continuation<? super List<News>> continuation) {
        // The same range ordered by publish_time, newest first.
        final String _sql = "SELECT * FROM news WHERE type = ? AND id > ? AND id <= ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindLong(2, minId);
        _statement.bindLong(3, maxId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getLatestNews(final long minId, final String type, final long maxId, final Continuation<? super List<News>> continuation) {
        // The same SQL and binding as getNewsSorted.
        final String _sql = "SELECT * FROM news WHERE type = ? AND id > ? AND id <= ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindLong(2, minId);
        _statement.bindLong(3, maxId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object updateNewsStatus(final long newsId, final int shown, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec11.acquire();
                // The shown value goes in slot 1 and the id in slot 2.
                _stmt.bindLong(1, shown);
                _stmt.bindLong(2, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec11.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getNewsByMedia(final long id, final String type, final Continuation<? super List<News>> continuation) {
        // Filters by type and by row id strictly above id, ordered by id; no media column is
        // involved.
        final String _sql = "SELECT * FROM news WHERE type = ? AND id > ? ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, id);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsFromTime(final long id, final String type, final Continuation<? super List<News>> continuation) {
        // Row ids after id for one type, but ordered newest first by publish_time.
        final String _sql = "SELECT * FROM news WHERE type = ? AND id > ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, id);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsByIdsAndKey(final long id, final String type, final List<Integer> mediaIds, final Continuation<? super List<News>> continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM news WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND media_id IN (");
        final int _inputSizemediaIds = mediaIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizemediaIds);
        _stringBuilder.append(") ORDER BY publish_time DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count is type plus the id bound plus the media ids. With mediaIds [1, 6],
        // that is 4 arguments.
        final int _argCount = 1 + 1 + _inputSizemediaIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, type);
        _argIndex++;
        _statement.bindLong(_argIndex, id);
        _argIndex++;
        for (Integer _item : mediaIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsByKey(final long id, final String type, final Continuation<? super List<News>> continuation) {
        // The same SQL as getNewsForKey and getNewsByMedia(long, String).
        final String _sql = "SELECT * FROM news WHERE type = ? AND id > ? ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, id);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsForKey(final long id, final String type, final Continuation<? super List<News>> continuation) {
        // Identical to getNewsByKey.
        final String _sql = "SELECT * FROM news WHERE type = ? AND id > ? ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, id);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object deleteNewsByKey(final long newsId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Deletes every copy of the news_id, using the separate statement object held in
                // __preparedStmtOfExec12.
                final SupportSQLiteStatement _stmt = __preparedStmtOfExec12.acquire();
                _stmt.bindLong(1, newsId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfExec12.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getNewsOfTypeSince(final String type, final long id, final Continuation<? super List<News>> continuation) {
        // Inclusive lower bound on the row id, unlike the strict bound in getNewsByKey, so the row
        // at id itself is returned.
        final String _sql = "SELECT * FROM news WHERE type = ? AND id >= ? ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, id);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsListByType(final String type, final long publishTime, final Continuation<? super List<News>> continuation) {
        // Suspending form of the inclusive time query for one type.
        final String _sql = "SELECT * FROM news WHERE type = ? AND publish_time <= ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsByTypeAndIds(final String type, final long publishTime, final List<Integer> mediaIds, final Continuation<? super List<News>> continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM news WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND publish_time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND media_id IN (");
        final int _inputSizemediaIds = mediaIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizemediaIds);
        _stringBuilder.append(") ORDER BY publish_time DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count is type plus time plus the media ids. An empty list yields IN () and
        // no rows.
        final int _argCount = 1 + 1 + _inputSizemediaIds;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, type);
        _argIndex++;
        _statement.bindLong(_argIndex, publishTime);
        _argIndex++;
        for (Integer _item : mediaIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getNewsByTypeList(final String type, final long publishTime, final Continuation<? super List<News>> continuation) {
        // The same SQL and binding as getNewsListByType(String, long, Continuation).
        final String _sql = "SELECT * FROM news WHERE type = ? AND publish_time <= ? ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, type);
        _statement.bindLong(2, publishTime);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getAllNewsAsync(final Continuation<? super List<News>> continuation) {
        // Joins follow_news and keeps one lowest-id copy per news_id. A news_id listed twice in
        // follow_news still yields two rows.
        final String _sql = "SELECT news.* FROM news INNER JOIN follow_news ON news.news_id = follow_news.news_id WHERE news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY news.publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getFirstNews(final Continuation<? super News> continuation) {
        // The newest row flagged as a hot word and not yet shown, or null.
        final String _sql = "SELECT * FROM news WHERE hot_word_flag = 1 AND is_shown = 0 ORDER BY publish_time DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                final List<News> _result = (List<News>) new NewsListQuery(NewsDaoImpl.this, _statement).call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public Object getLocalNews(final Continuation<? super List<News>> continuation) {
        // Ordered by local_news.id, so rows follow the local list's insertion order rather than
        // publish time.
        final String _sql = "SELECT news.* FROM news INNER JOIN local_news ON news.news_id = local_news.news_id WHERE news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY local_news.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getForyouNewsAll(final Continuation<? super List<News>> continuation) {
        // Same join pattern over foryou_news, following the list order of that table.
        final String _sql = "SELECT news.* FROM news INNER JOIN foryou_news ON news.news_id = foryou_news.news_id WHERE news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY foryou_news.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getHeadLinesNews(final int page, final Continuation<? super List<News>> continuation) {
        // The LIMIT is the page times 20, so page 2 returns up to 40 rows from the top and page 0
        // returns none. A negative page gives a negative limit, which SQLite treats as no limit.
        final String _sql = "SELECT news.* FROM news INNER JOIN headlines_news ON news.news_id = headlines_news.news_id WHERE news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY news.publish_time DESC LIMIT ? * 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, page);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object getFollowPreferenceNews(final Continuation<? super List<News>> continuation) {
        // Preference rows whose media_id has follow = 1 in news_media.
        final String _sql = "SELECT * FROM news WHERE type = 'preference' AND media_id IN (SELECT media_id FROM news_media WHERE follow = 1) ORDER BY publish_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NewsListQuery(this, _statement), continuation);
    }

    @Override
    public Object updateNewsDetail(final int mediaId, final String mediaName, final String mediaIconUrl, final String mediaHomeUrl, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The same statement as updateNewsInfo, with media name, icon and home URL in
                // slots 1 to 3 and the media id in slot 4.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaInfoByMediaId.acquire();
                _stmt.bindString(1, mediaName);
                _stmt.bindString(2, mediaIconUrl);
                _stmt.bindString(3, mediaHomeUrl);
                _stmt.bindLong(4, mediaId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateMediaInfoByMediaId.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateNewsCount(final int mediaId, final int followed, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowedByMedia.acquire();
                // The followed flag goes in slot 1 and the media id in slot 2.
                _stmt.bindLong(1, followed);
                _stmt.bindLong(2, mediaId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateFollowedByMedia.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearRecentNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Runs DeleteOfflineNewsStatement with no arguments inside the commit-or-rollback
                // pattern.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineNews.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteOfflineNews.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs a blocking query for news rows on the caller's thread.
     */
    private List<News> __queryNews(final RoomSQLiteQuery _statement) {
        // Every blocking read comes through here, so this guard applies to all of them.
        __db.assertNotSuspendingTransaction();
        try {
            // NewsListCallable maps the rows on this thread, and its result is cast to List<News>.
            return (List<News>) new NewsListCallable(this, _statement).call();
        } catch (RuntimeException e) {
            // Runtime exceptions are rethrown unchanged, so callers see the original type rather
            // than a wrapper.
            throw e;
        } catch (Exception e) {
            // Checked exceptions from call() are wrapped, because the blocking DAO methods declare
            // none.
            throw new RuntimeException(e);
        }
    }
}
