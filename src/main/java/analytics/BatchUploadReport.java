/*
 * Sends a batch of report items, each held as a JSON string, as one JSON array and hands the batch
 * back to ReportManager with the outcome. getBody parses every stored string into a JSON element.
 * success and failed both pass the batch to ReportManager.submitFlush with a true or false flag.
 * failed also drops the batch reference. The report is sent at once and is not retried
 * automatically.
 */
package analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

import core.ReportBase;
import batch.ReportBatch;
import app.util.AppUtilsKt;
import model.ReportItem;
import app.report.ReportManager;

public final class BatchUploadReport extends ReportBase {
    public ReportBatch batch;

    public BatchUploadReport(ReportBatch batch, int cnt) {
        this.batch = batch;
        // The count argument is stored in the inherited mVersionCode field.
        mVersionCode = cnt;
    }

    @Override public final JsonArray getBody(Context context) {
        // The body stays null when there is no batch, including after failed has cleared it.
        JsonArray body = null;
        if (batch != null) {
            body = new JsonArray();
            final Gson gson = AppUtilsKt.getGson();
            for (ReportItem reportItem : (List<ReportItem>) batch.items)
                body.add(gson.fromJson(reportItem.json, JsonElement.class));
        }

        return body;
    }

    @Override public final boolean isReportImmediately(Context context) {
        return true;
    }

    @Override public final boolean autoRetry() {
        return false;
    }

    @Override public final void failed(Context context, String responseData) {
        ReportManager.INSTANCE.submitFlush(context, batch, false);
        // Once cleared, a later getBody on this object returns null.
        batch = null;
    }

    @Override public final void success(Context context) {
        ReportManager.INSTANCE.submitFlush(context, batch, true);
    }

    @Override public final void handleFail(Context context, String responseData, boolean authError) {
        // authError is ignored, so every failure takes the same path as failed.
        failed(context, responseData);
    }

}
