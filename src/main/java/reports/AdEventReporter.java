/*
 * Sends the order number, SKU and state code of a purchase check as a Pay_Ack_Result event through
 * AnalyticsLogger.
 */
package reports;

import android.os.Bundle;

import app.utils.AnalyticsLogger;

/**
 * Reports the outcome of a purchase check.
 */
public final class AdEventReporter {
    /**
     * Only static use is possible.
     */
    private AdEventReporter() {
    }

    public static void reportPayEvent(String orderNo, String sku, int state) {
        Bundle params = new Bundle();
        params.putString("order_no", orderNo);
        params.putString("sku", sku);
        params.putInt("state", state);
        AnalyticsLogger.logEvent("Pay_Ack_Result", params);
    }
}
