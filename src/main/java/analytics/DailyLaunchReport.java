/*
 * Sends a "launch" event when at least three hours plus a random delay have passed since the last
 * successful send for this device id. The time of that send is kept in AnalyticsParams under a key
 * built from the device id. isReportImmediately decides and claims the key in reportedKeys.
 * success stores the time and releases the key, while failed only releases it. saveLaunchTime
 * removes the stored time, so the next check reads 0 and sends.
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

/**
 * Please add random delay for every days report
 */
public final class DailyLaunchReport extends CachedReport {

    public String cacheKey;

    public int intervalMillis = 3 * 60 * 60 * 1000; // 3 hours;

    /**
     * Extra wait in seconds, drawn through getRandomInt(1800) and added to intervalMillis.
     */
    public int randomDelaySeconds = 0;

    public DailyLaunchReport() {
        randomDelaySeconds = getRandomInt(1800);
    }

    public static void saveLaunchTime(Context context) {
        AnalyticsParams.remove("ANA_RECORD_DAY_TIME_1_" + AnalyticsTracker.getDeviceId(context));
    }

    @Override public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "launch");
            ReportBase.fillMccMnc(context, jsonObject);
            jsonObject.addProperty("timestamp", TimeUtil.now());
            body.add(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context))
            return false;
        String key = "ANA_RECORD_DAY_TIME_1_" + AnalyticsTracker.getDeviceId(context);
        // A key already claimed in this process blocks a second send until success or failed
        // releases it.
        if (reportedKeys.contains(key))
            return false;
        cacheKey = key;
        long newTime = System.currentTimeMillis();
        long lastTime = AnalyticsParams.getLong(key, 0);
        long diffTimeGap;
        // With randomDelaySeconds 600, the threshold is 10,800,000 + 600,000 = 11,400,000 ms.
        // Math.abs also treats a clock set backwards as elapsed time.
        if ((diffTimeGap = Math.abs(newTime - lastTime)) >= intervalMillis + randomDelaySeconds * 1000L /*30 min*/) {
            markReported(key);
            // Extra random after
            randomDelaySeconds = getRandomInt(1800);

            return true;
        } else if (!DayChecker.isSameDay(newTime, lastTime)) { // onDay change
            markReported(key);
            setToCache(true);
            return false;
        } else {
            return false;
        }
    }

    @Override public final int getTriggerCount() {
        // If super.getTriggerCount() returns 3, this returns 7.
        return 1 + super.getTriggerCount() * 2;
    }

    @Override public final void success(Context context) {
        unmarkReported(cacheKey);
        AnalyticsParams.putLong(cacheKey, System.currentTimeMillis());
    }

    @Override public final void failed(Context context, String responseData) {
        unmarkReported(cacheKey);
    }

    public static final int defaultType = 0;
}
