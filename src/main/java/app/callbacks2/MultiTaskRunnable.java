/*
 * Runs one deferred job picked by kind, with its two inputs kept in untyped fields that each case
 * casts to the types it needs. Kind 3 completes a Graph request batch: each stored pair gives its
 * response to its request callback, and the batch's own callbacks are told the batch finished only
 * after all of those have run. Kind 5 passes a purchase to the billing manager. Any other kind
 * returns at once.
 */
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.android.billingclient.api.Purchase;
import com.inmobi.ads.InMobiInterstitial;

import java.util.ArrayList;
import java.util.Objects;

import app.billing.BillingManager;
import crashshield.CrashGuard;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import app.runtime.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ArrayList callbacks = (ArrayList) this.first;
                GraphRequestBatch requests = (GraphRequestBatch) this.second;
                // Both inputs must be non-null, or these checks throw before any callback runs.
                Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter(requests, "$requests");
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    GraphRequest.Callback listener = (GraphRequest.Callback) pair.first;
                    Object obj2 = pair.second;
                    // A pair with a null response throws here, so the later pairs and all batch
                    // callbacks are skipped.
                    Intrinsics.checkNotNullExpressionValue(obj2, "pair.second");
                    listener.onCompleted((GraphResponse) obj2);
                }
                for (GraphRequestBatch.Callback batchCallback : (ArrayList<GraphRequestBatch.Callback>) requests.getCallbacks()) {
                    batchCallback.onBatchCompleted(requests);
                }
                return;
            case 5:
                BillingManager billingManager = (BillingManager) this.first;
                Purchase purchase = (Purchase) this.second;
                billingManager.handlePurchase(purchase, "inapp", true, false);
                return;
            default:
                return;
        }
    }

}
