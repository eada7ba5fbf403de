/*
 * Builds one behaviour event as a JsonObject and hands it to ReportManager.cacheAndFlush on
 * whatever thread runs this task. The event carries a name, the behaviour id, a timestamp and a
 * fresh nonce, followed by the caller's params. The constructor always sets isCore to false and
 * priority to 5, so events are named "clientBehavior" and flush at a threshold of five cached
 * events.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import analytics.TimeUtil;

import store.KvStore;

public final class EventReportTask implements Runnable {
    public final ReportManager manager;
    public final String behavior;
    public final boolean isCore;
    public final JsonObject params;
    public final Context context;
    /**
     * Passed to cacheAndFlush, where max(2, priority) gives the in-memory count that triggers a
     * flush; 5 gives 5.
     */
    public final int priority;

    public EventReportTask(ReportManager manager, String behavior, JsonObject params, Context context) {
        this.manager = manager;
        this.behavior = behavior;
        this.isCore = false;
        this.params = params;
        this.context = context;
        this.priority = 5;
    }

    @Override
    public void run() {
        ReportManager manager = this.manager;
        String behaviorId = this.behavior;
        final boolean isCore = this.isCore;
        final JsonObject params = this.params;
        final Context context = this.context;
        final int priority = this.priority;
        // isCore is always false here, so every event from this task is named "clientBehavior".
        final String eventName = isCore ? "coreBehavior" : "clientBehavior";

        JsonObject element = null;
        try {
            element = new JsonObject();
            element.addProperty("event", eventName);
            element.addProperty("behavior_id", behaviorId);
            element.addProperty("timestamp", TimeUtil.now());
            element.addProperty("nonce_id", KvStore.newNonceId());
            // Params are copied after the fixed fields, so a param named "event" or "timestamp"
            // replaces the built-in value. Empty keys and null values are skipped.
            if (params != null) {
                for (String key : params.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        JsonElement value = params.get(key);
                        if (value != null) {
                            element.add(key, value);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            element = null;
        }

        if (element != null) {
            manager.cacheAndFlush(context, element, priority, null);
        }
    }
}
