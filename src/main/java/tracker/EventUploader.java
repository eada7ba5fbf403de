/*
 * Passes the outcome of an OkHttp upload to its report. A network failure goes to handleFail with
 * the exception's message, which may be null. A response outside 200 to 299 goes to handleFail
 * with its status message, and any other response goes to success.
 */
package tracker;

import android.content.Context;

import java.io.IOException;

import core.ReportBase;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The outcome of one in-house upload (app.analytics.ApiClient.send), handed to its report.
 */
public final class EventUploader {

    public static final class UploadCallback implements Callback {
        public final ReportBase report;
        public final Context context;

        public UploadCallback(ReportBase report, Context context) {
            this.report = report;
            this.context = context;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            report.handleFail(context, e.getMessage(), false);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                if (response.isSuccessful()) {
                    report.success(context);
                } else {
                    report.handleFail(context, response.message(), false);
                }
            } finally {
                // Closing in finally releases the response's resources whether success or
                // handleFail returns normally or throws.
                response.close();
            }
        }
    }
}
