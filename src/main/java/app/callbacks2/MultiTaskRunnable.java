package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.android.billingclient.api.Purchase;
import com.inmobi.ads.InMobiInterstitial;

import java.util.ArrayList;
import java.util.Objects;

import ads.inmobi.InMobiInterstitialAdapter;
import ads.inmobi.InterstitialReadyListener;
import app.billing.BillingManager;
import crashshield.CrashGuard;
import requests.Request;
import requests.RequestBatch;
import app.callbacks.Response;
import app.runtime.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each kind casts first and second to its own types. A runnable built with objects that don't
 * match its kind throws ClassCastException when run.
 */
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
            case 0:
                ContentHolder contentHolder = (ContentHolder) this.first;
                new ArrayList(0);
                contentHolder.entry.onQuery();
                return;
            case 1:
                com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2) this.first,
                        (com.applovin.exoplayer2.c.e_2) this.second);
                return;
            case 2:
                com.applovin.exoplayer2.d.g_2.a_2.c((com.applovin.exoplayer2.d.g_2.a_2) this.first,
                        (com.applovin.exoplayer2.d.g_2) this.second);
                return;
            case 3:
                ArrayList callbacks = (ArrayList) this.first;
                RequestBatch requests = (RequestBatch) this.second;
                Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter(requests, "$requests");
                // Listeners run in list order, and every per-request listener runs before any
                // batch callback.
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    Request.Callback listener = (Request.Callback) pair.first;
                    Object obj2 = pair.second;
                    // A pair with no response fails this check. Listeners earlier in the list have
                    // already been called by then.
                    Intrinsics.checkNotNullExpressionValue(obj2, "pair.second");
                    listener.onCompleted((Response) obj2);
                }
                for (RequestBatch.Callback batchCallback : (ArrayList<RequestBatch.Callback>) requests.callbacks) {
                    batchCallback.onBatchCompleted(requests);
                }
                return;
            case 4:
                String key = (String) this.second;
                String value = (String) this.first;
                com.facebook.appevents.x_2 instance = com.facebook.appevents.x_2.a;
                // When CrashGuard reports this class as shielded, nothing is written.
                if (!CrashGuard.isShielded(com.facebook.appevents.x_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(key, "$key");
                        Intrinsics.checkNotNullParameter(value, "$value");
                        // b() runs only while the flag is false. It must run before the
                        // preferences field below is read.
                        if (!com.facebook.appevents.x_2.c.get()) {
                            com.facebook.appevents.x_2.a.b();
                        }
                        SharedPreferences sharedPreferences = com.facebook.appevents.x_2.b;
                        if (sharedPreferences != null) {
                            // apply() commits the edit in the background. The value in first is
                            // stored under the key in second.
                            sharedPreferences.edit().putString(key, value).apply();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                    } catch (Throwable error) {
                        CrashGuard.report(error, com.facebook.appevents.x_2.class);
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                BillingManager billingManager = (BillingManager) this.first;
                Purchase purchase = (Purchase) this.second;
                billingManager.handlePurchase(purchase, "inapp", true, false);
                return;
            default:
                InMobiInterstitialAdapter inMobiInterstitialAdapter = (InMobiInterstitialAdapter) this.first;
                String placementKey = (String) this.second;
                int code = InMobiInterstitialAdapter.DEFAULT_CODE;
                Objects.requireNonNull(inMobiInterstitialAdapter);
                Context appContext = AppContextHolder.getInstance().getAppContext();
                // placementKey is converted to the long placement id that InMobiInterstitial
                // takes.
                long placementId = com.google.gson.internal.b_2.a(placementKey);
                // The new interstitial replaces any earlier one held by the adapter before loading
                // starts.
                inMobiInterstitialAdapter.interstitial = new InMobiInterstitial(appContext, placementId, new InterstitialReadyListener(inMobiInterstitialAdapter));
                inMobiInterstitialAdapter.interstitial.load();
                return;
        }
    }

    /**
     * This constructor builds kind 4 directly, storing str under the fixed UserDataStore
     * preferences key.
     */
    public MultiTaskRunnable(String str) {
        this.kind = 4;
        this.second = "com.facebook.appevents.UserDataStore.internalUserData";
        this.first = str;
    }
}
