/*
 * Sends an "interact_launch" event at most once per four hours per device id, using the same
 * claimed-key scheme as the daily launch report but without a random delay. Unlike that report, a
 * change of day also sends. A successful send flagged with dayChanged then clears the stored daily
 * launch time and submits a new DailyLaunchReport, so that report finds no stored time.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import analytics.AnalyticsTracker;
import core.ReportBase;
import analytics.TimeUtil;
import prefs.AnalyticsParams;
import util.DayChecker;

public final class InteractReport extends CachedReport {

    public String cacheKey;
    public boolean dayChanged;

    // Set when the report could not be evaluated because the device id was still empty
    public static volatile boolean deviceIdMissing;

    /**
     * Returns null when the tracker is disabled, so callers must check the result.
     */
    public static InteractReport create() {
        return AnalyticsTracker.disabled ? null : new InteractReport();
    }

    public static void saveInteractTime(Context context) {
        AnalyticsParams.remove("ANA_INTERACT_TIME_L_" + AnalyticsTracker.getDeviceId(context));
    }

    @Override public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "interact_launch");
            jsonObject.addProperty("timestamp", TimeUtil.now());
            ReportBase.fillMccMnc(context, jsonObject);
            body.add(jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            // Only ever set to true here, never cleared.
            deviceIdMissing = true;
            return false;
        }
        String key = "ANA_INTERACT_TIME_L_" + AnalyticsTracker.getDeviceId(context);
        if (reportedKeys.contains(key))
            return false;
        cacheKey = key;
        long newTime = System.currentTimeMillis();
        long lastTime = AnalyticsParams.getLong(key, 0);
        // 4·60·60·1000 = 14,400,000 ms, which fits in int.
        if (Math.abs(newTime - lastTime) >= 4 * 60 * 60 * 1000/*4h*/) {
            markReported(key);
            return true;
        } else if (!DayChecker.isSameDay(newTime, lastTime)) { // onDay change
            markReported(key);
            dayChanged = true;
            return true;
        } else {
            return false;
        }
    }

    @Override public final void failed(Context context, String responseData) {
        unmarkReported(cacheKey);
    }

    @Override
    public final void success(Context context) {
        unmarkReported(cacheKey);
        AnalyticsParams.putLong(cacheKey, System.currentTimeMillis());
        if (dayChanged) {
            final AnalyticsTracker instance = AnalyticsTracker.instance;
            // The stored launch time is removed before submitting, so the new report's check reads
            // 0 and passes its interval test.
            DailyLaunchReport.saveLaunchTime(context);
            instance.submit(new DailyLaunchReport());
        }
    }
}
