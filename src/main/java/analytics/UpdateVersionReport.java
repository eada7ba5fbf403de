/*
 * Builds a one-event "updateVersion" body with a timestamp and the fields from fillMccMnc, leaving
 * send timing to BaseReportPolicy. An exception while building is swallowed and leaves the array
 * empty.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import core.ReportBase;
import analytics.TimeUtil;
import app.report.BaseReportPolicy;

public final class UpdateVersionReport extends BaseReportPolicy {

    @Override public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "updateVersion");
            jsonObject.addProperty("timestamp", TimeUtil.now());
            ReportBase.fillMccMnc(context, jsonObject);
            body.add(jsonObject);
        } catch (Exception e) {
        }
        return body;
    }
}
