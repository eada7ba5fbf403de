/*
 * Applies one foreground or background transition to the session state and submits the matching
 * SessionReport. On foreground, it starts a new session or continues the current one, based on the
 * time since the last background. On background, it records the end time, measures the sub-session
 * from the last foreground mark and adds it to the stored session duration. Durations are only
 * correct when foreground and background calls alternate.
 */
package analytics;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.Callable;

import analytics.AnalyticsTracker;
import prefs.AnalyticsParams;

public final class SessionTask implements Callable<Object> {

    public final int eventType;

    public final Context appContext;

    public SessionTask(Context appContext, int eventType) {
        this.appContext = appContext;
        this.eventType = eventType;
    }

    @Override public final Object call() {
        final Context localAppContext = appContext;
        final int localEventType = eventType;
        // Wall time supplies ids and stored times, while elapsed realtime measures durations
        // unaffected by clock changes.
        final long newTime = System.currentTimeMillis();
        long newElapsedTime = SystemClock.elapsedRealtime();
        // Any type other than TYPE_FOREGROUND is treated as background.
        if (SessionReport.TYPE_FOREGROUND == localEventType) {
            long lastBackground = AnalyticsParams.getLong(SessionReport.KEY_SUB_END_TIME, -1);
            // No stored background time means there is no session to continue.
            if (-1 == lastBackground) { // Create a new session
                SessionReport.startNewSession(localAppContext, newTime, newElapsedTime);
            } else {
                // Elapsed realtime is used when the in-memory mark exists, otherwise the
                // wall-clock gap to the stored end time. E.g. background at 100,000 and foreground
                // at 2,000,000 gives 1,900,000 > 1,800,000, so a new session starts.
                long diff = (SessionReport.lastBackgroundElapsed != -1) ? newElapsedTime - SessionReport.lastBackgroundElapsed : newTime - lastBackground;
                if (Math.abs(diff) > SessionReport.CONTINUOUS_SESSION_TIME_MS) { // Create a new session
                    SessionReport.startNewSession(localAppContext, newTime, newElapsedTime);
                } else {
                    long sessionId = AnalyticsParams.getLong(SessionReport.KEY_SESSION_ID, -1);
                    if (-1 == sessionId) { // Create a new session
                        SessionReport.startNewSession(localAppContext, newTime, newElapsedTime);
                    } else { // continue session
                        // Removing the end time means a second foreground without a background in
                        // between starts a new session.
                        AnalyticsParams.remove(SessionReport.KEY_SUB_END_TIME);
                        SessionReport.lastBackgroundElapsed = -1;
                        SessionReport.lastForegroundElapsed = newElapsedTime;
                        // Same id scheme as startNewSession: wall time plus one.
                        long subSessionId = newTime + 1;
                        AnalyticsParams.putLong(SessionReport.KEY_SUB_SESSION_ID, subSessionId);
                        AnalyticsTracker.instance.submit(new SessionReport(SessionReport.TYPE_FOREGROUND, sessionId, 0, subSessionId, 0));
                    }
                }
            }
        } else { // onBackground
            // The end time is stored first, so the next foreground can measure its gap even if
            // this task stops later.
            AnalyticsParams.putLong(SessionReport.KEY_SUB_END_TIME, newTime);
            SessionReport.lastBackgroundElapsed = newElapsedTime;
            long sessionId = AnalyticsParams.getLong(SessionReport.KEY_SESSION_ID, -1);
            long subSessionId = AnalyticsParams.getLong(SessionReport.KEY_SUB_SESSION_ID, -1);
            long tmp1 = SessionReport.lastForegroundElapsed; // 上一次前台时间
            // Cleared so a repeated background finds no mark and takes the fallback below.
            SessionReport.lastForegroundElapsed = -1;
            if (-1 == sessionId || -1 == subSessionId) {
                tmp1 = -1;
            }
            // In the fallback, a one-millisecond session with newTime as its id is reported, but
            // that id is not stored, so the following foreground sees a missing or old session id.
            if (tmp1 == -1) { // illegal case, force create a new session, consider of empty session
                AnalyticsParams.putLong(SessionReport.KEY_SESSION_DURATION, 1);
                AnalyticsTracker.instance.submit(new SessionReport(SessionReport.TYPE_BACKGROUND, newTime, 1, newTime + 1, 1));
            } else {
                // E.g. foreground mark 50,000 and background 170,000 give 120,000. With 300,000
                // stored, the session duration becomes 420,000.
                long subDuration = newElapsedTime - tmp1;
                if (subDuration <= 0) {
                    // Clamping to 1 keeps the duration positive, so getBody still includes it.
                    subDuration = 1;
                }
                long sessionDuration = subDuration + AnalyticsParams.getLong(SessionReport.KEY_SESSION_DURATION, 0);
                AnalyticsParams.putLong(SessionReport.KEY_SESSION_DURATION, sessionDuration);
                AnalyticsTracker.instance.submit(new SessionReport(SessionReport.TYPE_BACKGROUND, sessionId, sessionDuration, subSessionId, subDuration));
            }
        }
        return null;
    }
}
