/*
 * Stand-in for room-paging's LimitOffsetPagingSource (room-paging is not served): pages a Room
 * query with LIMIT and OFFSET, the keys being row positions. Each page runs on the database's
 * query executor and is mapped by convertRows. A change to one of the given tables invalidates
 * the source, so the pager loads again from a new one.
 */
package androidx.room.paging;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Unlike room-paging's LimitOffsetPagingSource, which overrides jumpingSupported to return true,
 * this stub keeps PagingSource's default of false.
 */
public abstract class LimitOffsetPagingSource<Value> extends PagingSource<Integer, Value> {
    private final RoomSQLiteQuery sourceQuery;
    private final RoomDatabase db;
    private final AtomicInteger itemCount = new AtomicInteger(-1);
    private final AtomicBoolean observing = new AtomicBoolean(false);
    private final InvalidationTracker.Observer observer;

    protected LimitOffsetPagingSource(RoomSQLiteQuery sourceQuery, RoomDatabase db, String... tables) {
        this.sourceQuery = sourceQuery;
        this.db = db;
        this.observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> changedTables) {
                invalidate();
            }
        };
    }

    /** Maps the rows of one page; the cursor is closed by the caller. */
    protected abstract List<Value> convertRows(Cursor cursor);

    @Override
    public Object load(final LoadParams<Integer> params,
                       Continuation<? super LoadResult<Integer, Value>> continuation) {
        final Continuation<? super LoadResult<Integer, Value>> resume = IntrinsicsKt.intercepted(continuation);
        db.getQueryExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LoadResult<Integer, Value> result;
                try {
                    result = loadPage(params);
                } catch (Throwable t) {
                    result = new LoadResult.Error<>(t);
                }
                resume.resumeWith(result);
            }
        });
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    private LoadResult<Integer, Value> loadPage(final LoadParams<Integer> params) {
        if (observing.compareAndSet(false, true)) {
            db.getInvalidationTracker().addWeakObserver(observer);
        }
        db.getInvalidationTracker().refreshVersionsSync();
        LoadResult<Integer, Value> page = db.runInTransaction(new Callable<LoadResult<Integer, Value>>() {
            @Override
            public LoadResult<Integer, Value> call() {
                int count = itemCount.get();
                if (count < 0) {
                    count = countRows();
                    itemCount.set(count);
                }
                int key = params.getKey() != null ? params.getKey() : 0;
                int loadSize = params.getLoadSize();
                int limit;
                int offset;
                if (params instanceof LoadParams.Prepend) {
                    limit = Math.min(key, loadSize);
                    offset = Math.max(0, key - loadSize);
                } else if (params instanceof LoadParams.Append) {
                    limit = loadSize;
                    offset = key;
                } else {
                    limit = loadSize;
                    offset = key >= count ? Math.max(0, count - loadSize) : key;
                }
                List<Value> data = queryRows(limit, offset);
                int next = offset + data.size();
                Integer prevKey = offset <= 0 || data.isEmpty() ? null : offset;
                Integer nextKey = data.isEmpty() || data.size() < limit || next >= count ? null : next;
                return new LoadResult.Page<>(data, prevKey, nextKey, offset, Math.max(0, count - next));
            }
        });
        return getInvalid() ? new LoadResult.Invalid<Integer, Value>() : page;
    }

    private int countRows() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM ( " + sourceQuery.getSql() + " )", sourceQuery.getArgCount());
        query.copyArgumentsFrom(sourceQuery);
        Cursor cursor = db.query(query, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private List<Value> queryRows(int limit, int offset) {
        int argCount = sourceQuery.getArgCount();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM ( " + sourceQuery.getSql() + " ) LIMIT ? OFFSET ?", argCount + 2);
        query.copyArgumentsFrom(sourceQuery);
        query.bindLong(argCount + 1, limit);
        query.bindLong(argCount + 2, offset);
        Cursor cursor = db.query(query, null);
        try {
            return convertRows(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Integer getRefreshKey(PagingState<Integer, Value> state) {
        Integer anchor = state.getAnchorPosition();
        return anchor == null ? null : Math.max(0, anchor - state.getConfig().initialLoadSize / 2);
    }
}
