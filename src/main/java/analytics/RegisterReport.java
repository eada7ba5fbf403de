/*
 * Sends a "register" event followed by an "install" event in one body until a success stores
 * ANA_REGISTER_TIME. The static registering flag is set when a send is chosen and cleared by
 * success or failed, so no second send is chosen while one is pending. success also stores the
 * time and runs the optional callback. Unlike the other CachedReport subclasses, it does not use
 * reportedKeys.
 */
package analytics;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import core.ReportBase;
import analytics.TimeUtil;
import prefs.AnalyticsParams;

public final class RegisterReport extends CachedReport {

    public RegisterReport(Runnable callback) {
        this.callback = callback;
    }

    // Guards against sending the register report twice while one is in flight
    public static volatile boolean registering;

    public Runnable callback;

    @Override public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "register");
            // -1 marks the register type as undefined.
            jsonObject.addProperty("register_type", -1); //< Undefine
            ReportBase.fillMccMnc(context, jsonObject);
            jsonObject.addProperty("timestamp", TimeUtil.now());

            body.add(jsonObject);

            // add install report
            body.add(buildInstallEvent(context));
        } catch (Throwable e) {
        }
        return body;
    }

    public final JsonObject buildInstallEvent(Context context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("event", "install");
        // Stays 0 if the package lookup fails.
        long packageInstallTs = 0;
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            packageInstallTs = packageInfo.firstInstallTime;
        } catch (Throwable tr) {
        }

        ReportBase.fillMccMnc(context, jsonObject);

        jsonObject.addProperty("install_timestamp", packageInstallTs);
        jsonObject.addProperty("timestamp", TimeUtil.now());
        return jsonObject;
    }


    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            return false;
        }

        // Any nonzero stored time means a register already succeeded.
        boolean registered = AnalyticsParams.getLong("ANA_REGISTER_TIME", 0) != 0;
        if (!registered && !registering) {
            // Later checks return false until success or failed resets the flag.
            registering = true;
            return true;
        }
        return false;
    }

    @Override public final void success(Context context) {
        registering = false;
        AnalyticsParams.putLong("ANA_REGISTER_TIME", System.currentTimeMillis());
        if (null != callback) {
            // Exceptions from the callback are swallowed and do not undo the stored register time.
            try {
                callback.run();
            } catch (Throwable tr) {
            }
        }
    }


    @Override public final void failed(Context context, String responseData) {
        registering = false;
    }
}
