/*
 * Runs on ReportManager's executor after a batch upload attempt. It clears the manager's flushing
 * flag and decides whether another flush is needed. For a batch result it removes the sent events
 * from the cache. It then schedules another flush in 500 ms if events remain in memory or in the
 * database. For a non-batch result it reschedules up to three times, counted in the manager's
 * retryCount. Both paths pass -5, so the next flush has no minimum batch size and replaces any
 * pending schedule.
 */
package app.report;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.JsonElement;

import java.util.List;

import batch.ReportBatch;

import cache.EventCache;
import cache.EventDatabase;

public final class FlushTask implements Runnable {

    public final ReportManager manager;
    /**
     * True when the finished upload came from a batch, so its events can be dropped from the
     * cache. False takes the limited retry path instead.
     */
    public final boolean fromBatch;
    public final ReportBatch data;
    public final Context context;

    public FlushTask(ReportManager manager, boolean fromBatch, ReportBatch data, Context context) {
        this.manager = manager;
        this.fromBatch = fromBatch;
        this.data = data;
        this.context = context;
    }

    @Override
    public void run() {
        ReportManager manager = this.manager;
        boolean fromBatch = this.fromBatch;
        ReportBatch data = this.data;
        Context context = this.context;
        try {
            if (fromBatch) {
                // Remove the reported events from the cache.
                try {
                    manager.cache.pendingBatch = null;
                    List<JsonElement> elements = data.items;
                    manager.cache.remove(elements);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        } finally {
            // Cleared in finally so a failed removal cannot leave flushing stuck at true, which
            // would make every later flushEvents return false.
            manager.flushing.set(false);
        }

        if (fromBatch) {
            EventCache cache = manager.cache;
            ReportBatch pending = cache.pendingBatch;
            // pendingBatch was set to null just above, so this is normally 0 unless another thread
            // set it in between.
            int pendingSize = pending == null ? 0 : pending.size();
            boolean hasMore = true;
            // Without a pending batch, look for events left in memory or in the database.
            if (pendingSize <= 0) {
                int memoryCount = cache.events.size() + pendingSize;
                EventDatabase database = cache.database;
                int storedCount = 0;
                if (database != null) {
                    try {
                        Cursor cursor = database.db.rawQuery(EventDatabase.COUNT_SQL, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            // If the count query returns several rows, the last row's value wins.
                            while (!cursor.isAfterLast()) {
                                storedCount = cursor.getInt(cursor.getColumnIndex("count(*)"));
                                cursor.moveToNext();
                            }
                            cursor.close();
                        } else if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        Log.e("a", "queryTotalCnt: " + e);
                        // A failed count query counts as nothing stored, so the decision rests on
                        // the in-memory events alone.
                        storedCount = 0;
                    }
                }
                hasMore = memoryCount > 0 || storedCount > 0;
            }

            if (hasMore) {
                // flush again
                manager.scheduleFlush(context, 500, -5);
            }
        } else {
            // retryCount is reset to 0 by cacheAndFlush, so the three retries restart whenever a
            // new event is cached.
            if (manager.retryCount < 3) {
                manager.retryCount += 1;
                manager.scheduleFlush(context, 500, -5);
            }
        }
    }
}
