/*
 * Fixes the retry and callback behaviour of a ReportBase subclass. It turns off automatic retry
 * and immediate reporting, makes the success and failure callbacks no-ops, and returns -1 as the
 * retry delay. Several methods are declared final only to delegate to super, which stops
 * subclasses from changing them. filter is the one method left open and returns true by default.
 */
package app.report;

import android.content.Context;

import core.ReportBase;

public abstract class BaseReportPolicy extends ReportBase {

    @Override
    public final boolean autoRetry() {
        return false;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        return false;
    }

    @Override
    public final void success(Context context) {
    }

    @Override
    public final void failed(Context context, String message) {
    }

    @Override
    public final int retryDelay(int failCount) {
        return -1;
    }


    @Override
    public final boolean isDeviceIDEmpty(Context context) {
        return super.isDeviceIDEmpty(context);
    }

    @Override
    public final void handleFail(Context context, String responseMsg, boolean deviceIdFired) {
        super.handleFail(context, responseMsg, deviceIdFired);
    }

    @Override
    public final String getUrl(Context context) {
        return super.getUrl(context);
    }

    @Override
    public boolean filter(Context context) {
        return true;
    }
}
