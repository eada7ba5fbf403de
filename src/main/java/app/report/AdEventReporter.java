package app.report;

import android.os.Bundle;

import app.utils.AnalyticsLogger;

/**
 * Purchase events of the pay SDK, and the key its per-purchase state is stored under.
 */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    /**
     * Preferences key of the check state of one product of one type.
     */
    public static String purchaseKey(String payType, String sku) {
        return "pay_state_" + payType + "_" + sku;
    }

    public static void reportPurchaseStart(String payType, String sku, int resumePurchase) {
        Bundle params = new Bundle();
        params.putString("pay_type", payType);
        params.putString("sku", sku);
        params.putInt("resume_purchase", resumePurchase);
        AnalyticsLogger.logEvent("Pay_Purchase_Start", params);
    }
}
