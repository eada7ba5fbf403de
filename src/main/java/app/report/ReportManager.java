/*
 * Singleton that caches report events and uploads them in batches. Callers add events through
 * cacheAndFlush, which may trigger flushEvents. flushEvents takes the next batch from EventCache
 * and starts a BatchUploadReport. The flushing flag allows only one flush at a time. RetryTask and
 * FlushTask run on the single-threaded scheduled executor, so delayed flushes and follow-ups never
 * run concurrently with each other. FlushTask clears the flag once a submitted batch has been
 * handled.
 */
package app.report;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import core.ReportBase;

import prefs.AnalyticsParams;

import device.ContextUtils;

import batch.ReportBatch;

import cache.EventCache;

import app.analytics.ApiClient;

import analytics.BatchUploadReport;
import analytics.RegisterReport;

public final class ReportManager {

    public static final ReportManager INSTANCE = new ReportManager();

    public static boolean enabled = false;
    /**
     * One thread, so RetryTask and FlushTask instances run strictly one after another.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final EventCache cache = new EventCache();
    /**
     * True while a batch is being uploaded. Every early exit in flushEvents and submitFlush resets
     * it.
     */
    public final AtomicBoolean flushing = new AtomicBoolean(false);

    /**
     * The currently scheduled RetryTask, or null once it has run.
     */
    public ScheduledFuture scheduledFlush;
    public int retryCount = 0;

    public final boolean flushEvents(Context context, int minEventsToFlush) {
        boolean registering = RegisterReport.registering;
        // Nothing is flushed until a nonzero ANA_REGISTER_TIME is stored and the network is
        // available.
        if (AnalyticsParams.getLong("ANA_REGISTER_TIME", 0L) == 0L || !ApiClient.isNetworkAvailable(context)) {
            return false;
        }
        try {
            // The compareAndSet returns true when there's no flushing in progress.
            if (!flushing.compareAndSet(false, true)) {
                return false;

            }
            ReportBatch data = cache.nextBatch();
            if (data != null) {
                // A negative minimum, such as -2 or -5, skips this size check. Example: minimum 10
                // with a batch of 4 releases the flag and returns false.
                if (minEventsToFlush > -1 && data.size() < minEventsToFlush) {
                    flushing.set(false);
                    return false;
                }
                if (ReportBatch.isEmpty(data)) {
                    flushing.set(false);
                    return false;
                }

                BatchUploadReport batchUploadReport = new BatchUploadReport(data, data.payload);
                batchUploadReport.report(context);
                // The flag stays set on success. It is released later through submitFlush and
                // FlushTask.
                return true;
            }
            flushing.set(false);
            return false;
        } catch (Throwable e) {
            flushing.set(false);
        }
        return false;
    }

    public final void submitFlush(Context context, ReportBatch data, boolean fromBatch) {
        // An empty batch or a missing application context releases the flag immediately instead of
        // queuing a task.
        if (ReportBatch.isEmpty(data) || (context = ContextUtils.getAppContext(context)) == null) {
            flushing.set(false);
        } else {
            try {
                FlushTask runnable = new FlushTask(this, fromBatch, data, context);
                executor.submit(runnable);
            } catch (Throwable e) {
                flushing.set(false);
            }
        }
    }

    public final void scheduleFlush(final Context context, int delay, final int minEventsToFlush) {
        // A non-negative minimum never displaces a pending flush. A negative minimum cancels it
        // and schedules a replacement.
        if (scheduledFlush != null && !scheduledFlush.isDone() && minEventsToFlush > -1) {
            return;
        }

        Runnable flushRunnable = new RetryTask(this, context, minEventsToFlush);

        long delayInt = delay;
        if (scheduledFlush != null && !scheduledFlush.isDone()) {
            scheduledFlush.cancel(false);
        }
        scheduledFlush = executor.schedule(flushRunnable, delayInt, TimeUnit.MILLISECONDS);
    }

    public final void cacheAndFlush(final Context context, final JsonElement element, int priority, ReportBase report) {
        boolean success = false;
        try {
            if (element instanceof JsonArray) {
                JsonArray jsonArray = (JsonArray) element;
                int successCount = 0;
                for (int i = 0; i < jsonArray.size(); ++i) {
                    final JsonElement e = jsonArray.get(i);
                    if (cache.add(e)) {
                        successCount++;
                    }
                }
                // For an array, success requires every element to be cached; an empty array counts
                // as success.
                success = successCount == jsonArray.size();
            } else {
                success = cache.add(element);
            }
            if (report != null) {
                report.onCached(context, success);
            }
        } catch (Throwable e) {

        }
        boolean flush;

        cache.pendingBatch = null;
        retryCount = 0;
        final Context appContext = ContextUtils.getAppContext(context);
        final EventCache logStore = cache;
        // Example: priority 5 flushes once 5 events are in memory; priorities 0 to 2 all give a
        // threshold of 2.
        final int targetSize = Math.max(2, priority);
        flush = logStore.events.size() >= targetSize;
        if (flush) {
            final long now = System.currentTimeMillis();
            // A flush within 5000 ms of the previous triggered flush is skipped, even when the
            // threshold is reached.
            if (now - logStore.lastFlushTime < 5000L) {
                flush = false;
            } else {
                logStore.lastFlushTime = now;
            }
        }

        if (flush) {
            // -2 skips flushEvents' minimum size check, so whatever the next batch holds is sent.
            flushEvents(appContext, -2);
        }
    }
}
