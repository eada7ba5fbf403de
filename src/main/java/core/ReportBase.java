package core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;
import app.analytics.ApiClient;
import app.report.ReportManager;
import tracker.EventUploader;

/**
 * One in-house analytics report. report() sends it at once when isReportImmediately says so;
 * otherwise, when it is marked for the cache (setToCache) or filter lets it in, its body is cached
 * by ReportManager and goes up later in a batch. A failed send is tried again after retryDelay
 * while autoRetry holds, and ends in failed otherwise.
 */
public abstract class ReportBase {

    /** The app version sent with the report. */
    public int mVersionCode;

    public boolean toCache;

    public int failCount;

    public abstract JsonArray getBody(Context context);

    public boolean isReportImmediately(Context context) {
        return true;
    }

    public boolean autoRetry() {
        return true;
    }

    public void success(Context context) {
    }

    public void failed(Context context, String message) {
    }

    /** The wait before retry number failCount, in ms; a negative value means no retry. */
    public int retryDelay(int failCount) {
        return -1;
    }

    /** Whether a report that is not sent at once is cached for a batch. */
    public boolean filter(Context context) {
        return false;
    }

    public void onCached(Context context, boolean success) {
    }

    /** How many cached events make a batch worth sending. */
    public int getTriggerCount() {
        return 1;
    }

    public void setToCache(boolean toCache) {
        this.toCache = toCache;
    }

    public boolean isDeviceIDEmpty(Context context) {
        return TextUtils.isEmpty(AnalyticsTracker.getDeviceId(context));
    }

    public String getUrl(Context context) {
        return AnalyticsTracker.instance.url;
    }

    public void handleFail(Context context, String message, boolean deviceIdFired) {
        if (autoRetry()) {
            int delay = retryDelay(failCount++);
            if (delay >= 0) {
                ReportManager.INSTANCE.executor.schedule(() -> report(context), delay, TimeUnit.MILLISECONDS);
                return;
            }
        }
        failed(context, message);
    }

    public void report(Context context) {
        if (isReportImmediately(context)) {
            if (mVersionCode == 0) {
                mVersionCode = versionCode(context);
            }
            ApiClient.send(context, getBody(context), getUrl(context), mVersionCode, new EventUploader.UploadCallback(this, context));
        } else if (toCache || filter(context)) {
            ReportManager.INSTANCE.cacheAndFlush(context, getBody(context), getTriggerCount(), this);
        }
    }

    public static int getRandomInt(int bound) {
        return new Random().nextInt(bound);
    }

    /** Adds "mcc" and "mnc" from the network operator code, e.g. "310260" gives 310 and 260. */
    public static void fillMccMnc(Context context, JsonObject json) {
        String operator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && telephonyManager.getNetworkOperator() != null) {
                operator = telephonyManager.getNetworkOperator();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        json.addProperty("mcc", operator.length() >= 3 ? operator.substring(0, 3) : "");
        json.addProperty("mnc", operator.length() > 3 ? operator.substring(3) : "");
    }

    private static int versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Throwable e) {
            return 0;
        }
    }
}
