/*
 * Runnable that ReportManager.scheduleFlush queues on its executor. It calls flushEvents with the
 * stored minimum, then clears the manager's scheduledFlush so later calls see no pending flush.
 */
package app.report;

import android.content.Context;

public final class RetryTask implements Runnable {
    public final ReportManager manager;
    public final Context context;
    public final int minEventsToFlush;

    public RetryTask(ReportManager manager, Context context, int minEventsToFlush) {
        this.manager = manager;
        this.context = context;
        this.minEventsToFlush = minEventsToFlush;
    }

    @Override
    public void run() {
        manager.flushEvents(context, minEventsToFlush);
        manager.scheduledFlush = null;
    }
}
