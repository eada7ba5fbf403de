/*
 * Records session analytics. upSessionEvent is the entry point: type 1 marks the start of a
 * sub-session, and any other type marks its end. Each call builds one or two NewSessionEvent
 * objects and passes them to AnalyticsTracker.INSTANCE.track. Session and sub-session ids, start
 * and end times, and the running session duration go through the static i_2.a object under the
 * SP_KEY_* keys, and the code treats a value of -1 from it as absent. getBody turns an event into
 * a one-element JSON array for the "session" event.
 */
package com.telrenia.android.localnews.network.event;

import android.content.Context;

import com.facebook.appevents.i_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import analytics.AnalyticsTracker;
import analytics.TimeUtil;

import threading.ThreadUtils;

/**
 * Instances are created only by the static methods below, since the constructor is private.
 */
public class NewSessionEvent extends BaseCachedEvent {
    public static final String SP_KEY_SESSION_ID = "sp_key_session_id";
    private static final String SP_KEY_SESSION_DURATION = "sp_key_session_duration";
    private static final String SP_KEY_START_TIME = "sp_ke_start_time";
    private static final String SP_KEY_SUB_START_TIME = "sp_key_sub_start_time";
    private static final String SP_KEY_SUB_END_TIME = "sp_key_sub_end_time";
    private static final String SP_KEY_SUB_SESSION_ID = "sp_key_sub_session_id";
    private static final String EVENT = "session";
    private final long timeStamp;
    private int type;
    private long session_id;
    private long session_duration;
    private long sub_session_id;
    private long sub_session_duration;

    private NewSessionEvent(int type, long session_id, long session_duration, long sub_session_id, long sub_session_duration, long timeStamp) {
        this.type = type;
        this.session_id = session_id;
        this.session_duration = session_duration;
        this.sub_session_id = sub_session_id;
        this.sub_session_duration = sub_session_duration;
        this.timeStamp = timeStamp;
    }

    /**
     * Fallback for when an id or the sub-session start is -1. It reports a fresh session with id
     * now and sub-session id now + 1, and sets both durations to 1 so that getBody keeps both
     * duration fields.
     */
    private static void dataExceptionUpNewEvent(int type, long now) {
        try {
            MMKV.k().v(SP_KEY_START_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MMKV.k().o(SP_KEY_SESSION_DURATION, 1L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.INSTANCE.track(new NewSessionEvent(type, now, 1, now + 1, 1, now));
    }

    /**
     * Starts a session whose id is now, and sets the sub-session id to now + 1 so the two ids
     * differ. With delay true the start event is tracked after 3000 ms, otherwise with no delay.
     * Both durations are 0, so getBody omits them.
     */
    private static void upNewSessionEvent(long now, boolean delay) {
        long subSessionId = now + 1;

        i_2 sp = i_2.a;

        sp.l(SP_KEY_SESSION_ID, now);
        sp.n(SP_KEY_SESSION_DURATION);
        sp.n(SP_KEY_SUB_END_TIME);
        sp.l(SP_KEY_SUB_SESSION_ID, subSessionId);
        sp.l(SP_KEY_START_TIME, now);
        sp.l(SP_KEY_SUB_START_TIME, now);

        ThreadUtils.runDelayed(delay ? 3000L : 0L, () -> {
            AnalyticsTracker.INSTANCE.track(new NewSessionEvent(1, now, 0, subSessionId, 0, now));
            return null;
        });
    }

    /**
     * Type 1 starts a new session if there is no end time, if the last end was over 30 minutes
     * ago, or if no session id is found. Otherwise it reuses the session id with a new sub-session
     * id. Any other type closes the sub-session and reports its duration.
     */
    public static void upSessionEvent(int type) {
        long now = TimeUtil.now();
        if (1 == type) {
            i_2 sp = i_2.a;

            long subEndTime = sp.d(SP_KEY_SUB_END_TIME, -1L);
            if (-1 == subEndTime) {
                // There is no earlier end time, so this is the only path that delays the start
                // event.
                upNewSessionEvent(now, true);
            } else {
                // The limit below is 30 * 60 * 1000 = 1,800,000, so these times are handled as
                // milliseconds.
                long diff = now - subEndTime;
                // more than 30 minutes since the last sub session ended: start a new session
                if (diff > 30 * 60 * 1000) {
                    upNewSessionEvent(now, false);
                } else {
                    long sessionId = sp.d(SP_KEY_SESSION_ID, -1L);
                    if (-1 == sessionId) {
                        upNewSessionEvent(now, false);
                    } else {
                        long subSessionId = now + 1;

                        sp.n(SP_KEY_SUB_END_TIME);

                        sp.l(SP_KEY_SUB_SESSION_ID, subSessionId);
                        sp.l(SP_KEY_SUB_START_TIME, now);

                        AnalyticsTracker.INSTANCE.track(new NewSessionEvent(type, sessionId, 0, subSessionId, 0, now));
                    }
                }
            }
        } else {
            i_2 sp = i_2.a;

            sp.l(SP_KEY_SUB_END_TIME, now);

            long sessionId = sp.d(SP_KEY_SESSION_ID, -1L);
            long subSessionId = sp.d(SP_KEY_SUB_SESSION_ID, -1L);
            // If either id is missing, no duration can be attributed, so a fresh fallback session
            // is reported instead.
            if (-1 == sessionId || -1 == subSessionId) {
                sp.n(SP_KEY_SUB_START_TIME);
                dataExceptionUpNewEvent(type, now);
            } else {
                long subStartTime = sp.d(SP_KEY_SUB_START_TIME, -1L);
                sp.n(SP_KEY_SUB_START_TIME);

                if (-1 == subStartTime) {
                    dataExceptionUpNewEvent(type, now);
                } else {
                    long startTime = sp.d(SP_KEY_START_TIME, -1L);
                    if (-1 == startTime) {
                        // With no session start found, the session start falls back to one
                        // millisecond before now.
                        startTime = now - 1;
                    }

                    // Rounds now down to a multiple of 86,400,000 ms, which is midnight UTC of
                    // now's day. For example, now = 90,000,000 gives today = 86,400,000.
                    long today = (now / 86400000L) * 86400000L;

                    // the sub-session crosses midnight: report the part before midnight separately
                    if (subStartTime < today && now > today) {
                        // This is the part before midnight. It is clamped to at least 1 so that
                        // getBody still includes it.
                        long topDuration = today - subStartTime;
                        if (topDuration <= 0) {
                            topDuration = 1;
                        }

                        long sessionDiff = today - startTime;
                        long diff = 0;
                        // The pre-midnight event is stamped today - diff, just before midnight. If
                        // the session began less than 2 minutes before midnight, diff is half that
                        // span (60,000 gives 30,000); otherwise diff is exactly 120,000.
                        if (sessionDiff < 2 * 60 * 1000) {
                            diff = sessionDiff / 2;
                        } else {
                            diff = 2 * 60 * 1000;
                        }

                        long sessionDuration = sp.d(SP_KEY_SESSION_DURATION, 0L);

                        // This sum is only reported. The total handed to i_2.a below adds both
                        // parts to the earlier value, once each.
                        AnalyticsTracker.INSTANCE.track(new NewSessionEvent(type, sessionId, sessionDuration + topDuration, subSessionId, topDuration, today - diff));

                        // Measured from midnight; both parts are added to the stored session
                        // duration.
                        long underDuration = now - today;
                        sessionDuration += topDuration + underDuration;
                        sp.l(SP_KEY_SESSION_DURATION, sessionDuration);
                        AnalyticsTracker.INSTANCE.track(new NewSessionEvent(type, sessionId, sessionDuration, subSessionId, underDuration, now));
                    } else {
                        // Same clamp as above, so a zero or negative elapsed time still reports a
                        // duration of 1.
                        long subDuration = now - subStartTime;
                        if (subDuration <= 0) {
                            subDuration = 1;
                        }

                        long sessionDuration = sp.d(SP_KEY_SESSION_DURATION, 0L) + subDuration;

                        sp.l(SP_KEY_SESSION_DURATION, sessionDuration);
                        AnalyticsTracker.INSTANCE.track(new NewSessionEvent(type, sessionId, sessionDuration, subSessionId, subDuration, now));
                    }
                }
            }
        }
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        // Any exception while building is printed, and the array is returned without the object.
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", EVENT);
            jsonObject.addProperty("type", type);
            // Durations are sent only when positive, so start events built with 0 carry just the
            // ids, type and timestamp.
            if (0 < session_duration) {
                jsonObject.addProperty("session_duration", session_duration);
            }
            jsonObject.addProperty("session_id", session_id);
            if (0 < sub_session_duration) {
                jsonObject.addProperty("sub_session_duration", sub_session_duration);
            }
            jsonObject.addProperty("sub_session_id", sub_session_id);
            jsonObject.addProperty("timestamp", timeStamp);
            body.add(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public String getEvent() {
        // Matches the "event" property written by getBody.
        return EVENT;
    }
}
