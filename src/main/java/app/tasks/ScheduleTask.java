/*
 * Runs one of four jobs chosen by the integer type. Type 0 restarts IndexScheduler's timer so an
 * indexing task runs every second. Type 1 logs a suggested event for a button text. Type 2
 * delivers a ValueSource to a PendingSource exactly once and passes it to the waiting handler. Any
 * other type passes the target and the URL payload to ct.b. Crash handling for type 0 goes through
 * the nested holder, which forwards to CrashGuard.
 */
package app.tasks;

import android.util.Log;

import com.inmobi.media.ct;


import components.PendingSource;

import deferred.DeferredValue;
import deferred.ValueSource;

import suggest.ButtonLogger;

import java.util.Timer;
import java.util.TimerTask;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleTask implements Runnable {
    // selects which of the actions below run() performs
    public final int type;
    public final Object target;
    public final Object payload;

    public ScheduleTask(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                IndexScheduler schedule = (IndexScheduler) this.target;
                TimerTask timerTask = (TimerTask) this.payload;
                if (!CrashGuardHolder.isCrashing(IndexScheduler.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(schedule, "this$0");
                        Intrinsics.checkNotNullParameter(timerTask, "$indexingTask");
                        try {
                            // The previous timer is cancelled first so that two timers never run
                            // the indexing task at the same time.
                            Timer t = schedule.timer;
                            if (t != null) {
                                t.cancel();
                            }
                            schedule.lastSnapshot = null;
                            Timer newTimer = new Timer();
                            // The task first runs immediately, then at a fixed rate of every 1000
                            // ms. A TimerTask that has already been scheduled cannot be scheduled
                            // again: passing the same task a second time throws
                            // IllegalStateException, which is logged below.
                            newTimer.scheduleAtFixedRate(timerTask, 0, 1000);
                            schedule.timer = newTimer;

                        } catch (Exception e) {
                            Log.e(IndexScheduler.TAG, "Error scheduling indexing job", e);
                        }
                    } catch (Throwable th) {
                        CrashGuardHolder.handleThrowable(th, IndexScheduler.class);
                    }
                }
                break;
            }
            case 1: {
                String queriedEvent = (String) this.target;
                String buttonText = (String) this.payload;
                Intrinsics.checkNotNullParameter(queriedEvent, "$queriedEvent");
                Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
                // An empty float array is passed as the feature values for the suggested event.
                ButtonLogger.Companion.logSuggestedEvent(queriedEvent, buttonText, new float[0]);
                break;
            }
            case 2: {
                PendingSource messageQueue = (PendingSource) this.target;
                ValueSource message = (ValueSource) this.payload;

                // A source other than EMPTY means a value was already provided, so a second call
                // fails here before any state changes.
                if (messageQueue.source != PendingSource.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Handler receiver;
                // The handler is read and cleared, and the source is set, under one lock so they
                // change together. The handler is then invoked outside the lock, so the callback
                // does not hold the monitor.
                synchronized (messageQueue) {
                    receiver = messageQueue.handler;
                    messageQueue.handler = null;
                    messageQueue.source = message;
                }
                // A handler must already be registered. A null receiver would throw
                // NullPointerException here, after the source has already been set.
                receiver.onAvailable(message);

                break;
            }
            default: {
                ct qc = (ct) this.target;
                String url = (String) this.payload;
                ct.b(qc, url);
                break;
            }
        }
    }

    /**
     * Forwards to crashshield.CrashGuard.
     */
    private static final class CrashGuardHolder {
        static boolean isCrashing(Class<?> owner) {
            return crashshield.CrashGuard.isCrashing(owner);
        }

        static void handleThrowable(Throwable th, Class<?> owner) {
            crashshield.CrashGuard.handleThrowable(th, owner);
        }
    }
}
