/*
 * Carries one session event, either foreground (1) or background (2), with its session and
 * sub-session ids and durations. The session state is shared with SessionTask. AnalyticsParams
 * holds the session id, accumulated session duration, current sub-session id and last background
 * wall time. The static fields hold elapsed-realtime marks. startNewSession resets that state and
 * submits the opening foreground report. getBody renders the fields as a single "session" event.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import analytics.AnalyticsTracker;
import analytics.TimeUtil;
import prefs.AnalyticsParams;
import app.report.BaseReportPolicy;

public final class SessionReport extends BaseReportPolicy {

    public static final int TYPE_FOREGROUND = 1;
    public static final int TYPE_BACKGROUND = 2;
    public static final int TYPE_SUB_FIRST = 1;
    public static final String KEY_SESSION_ID = "key_session_id";
    public static final String KEY_SESSION_DURATION = "key_session_duration";
    public static final String KEY_SUB_SESSION_ID = "key_sub_session_id";
    public static final String KEY_SUB_END_TIME = "key_sub_end_time";
    /**
     * 1,800,000 ms: a foreground gap longer than this starts a new session.
     */
    public static final long CONTINUOUS_SESSION_TIME_MS = 30 * 60 * 1000;

    /**
     * -1 means no mark. The values come from SystemClock.elapsedRealtime and are compared only
     * with each other.
     */
    public static volatile long lastForegroundElapsed = -1;
    public static volatile long lastBackgroundElapsed = -1;
    public final int type;
    public final long timestamp;
    public final long sessionId;
    public final long sessionDuration;
    public final long subSessionId;
    public final long subSessionDuration;

    public SessionReport(int type, long sessionId, long sessionDuration, long subSessionId, long subSessionDuration) {
        this.type = type;
        this.sessionId = sessionId;
        this.sessionDuration = sessionDuration;
        this.subSessionId = subSessionId;
        this.subSessionDuration = subSessionDuration;
        // The timestamp is fixed at construction, not when the body is built.
        this.timestamp = TimeUtil.now();
    }

    public static void startNewSession(Context context, final long newTime, long elapsedTime) {
        // Clearing the duration and end time makes the next background start summing from zero and
        // the next foreground take the new-session path.
        AnalyticsParams.remove(KEY_SESSION_DURATION);
        AnalyticsParams.putLong(KEY_SESSION_ID, newTime);
        AnalyticsParams.remove(KEY_SUB_END_TIME);
        lastBackgroundElapsed = -1;
        lastForegroundElapsed = elapsedTime;
        // The first sub-session id is the session id plus 1, e.g. newTime 1000 gives sub-session
        // 1001.
        long subSessionId = newTime + TYPE_SUB_FIRST;
        AnalyticsParams.putLong(KEY_SUB_SESSION_ID, subSessionId);
        AnalyticsTracker.instance.submit(new SessionReport(TYPE_FOREGROUND, newTime, 0, subSessionId, 0));
    }

    @Override public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "session");
            jsonObject.addProperty("type", type);
            // Zero durations are left out, so foreground reports carry no duration fields.
            if (sessionDuration > 0)
                jsonObject.addProperty("session_duration", sessionDuration);
            // Ids are sent as strings with "_n1" appended, e.g. 1000 becomes "1000_n1".
            jsonObject.addProperty("session_id", sessionId + "_n1");
            if (subSessionDuration > 0)
                jsonObject.addProperty("sub_session_duration", subSessionDuration);
            jsonObject.addProperty("sub_session_id", subSessionId + "_n1");
            jsonObject.addProperty("timestamp", timestamp);
            body.add(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    public static final int SESSION_TYPE = 0;

}
