/*
 * Runs one of three jobs chosen by the integer type. Type 0 logs a named app event through the
 * Facebook AppEventsLogger. Type 2 runs a Runnable and reports the outcome to a TaskExecutor
 * callback. Any other type starts a Google Play purchase through a BillingManager's connector. The
 * untyped target and payload are cast differently for each type, so the type given at construction
 * must match the objects passed, or run() throws ClassCastException.
 */
package app.tasks;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.billing.BillingManager;
import com.facebook.FacebookSdk;
import app.platform.PayTypes;

import async.TaskExecutor;


import com.android.billingclient.api.SkuDetails;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import crashshield.CrashGuard;

import paysdk.PayCall;
import paysdk.PayResultListener;
import paysdk.ProductQuery;
import paysdk.QueryCall;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {
    // selects which of the actions below run() performs
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * The argument order is target, then payload, then type. It differs from the field order, so
     * call sites must follow this signature.
     */
    public DispatchTask(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                String eventName = (String) this.target;
                Bundle parameters = (Bundle) this.payload;
                // Does nothing once CrashGuard marks CodelessLoggingEventListener as crashing; any Throwable
                // inside is passed to CrashGuard and not rethrown.
                if (!CrashGuard.isCrashing(CodelessLoggingEventListener.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(eventName, "$eventName");
                        Intrinsics.checkNotNullParameter(parameters, "$parameters");
                        FacebookSdk config = FacebookSdk.INSTANCE;
                        Context context = FacebookSdk.getApplicationContext();
                        AppEventsLogger logger = AppEventsLogger.newLogger(context);
                        logger.logEvent(eventName, parameters);
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, CodelessLoggingEventListener.class);
                    }
                }
                break;
            }
            // The callback receives onSuccess(null) because the runnable yields no value.
            // onSuccess sits inside the try, so an Exception thrown by onSuccess itself also ends
            // in onFailure. Errors are not caught and propagate out of run().
            case 2: {
                Runnable runnable = (Runnable) target;
                TaskExecutor.Callback callback = (TaskExecutor.Callback) payload;
                try {
                    runnable.run();
                    ((TaskExecutor.DefaultCallback) callback).onSuccess(null);
                } catch (Exception e) {
                    ((TaskExecutor.DefaultCallback) callback).onFailure(e);
                }
                break;
            }
            // Type 1 lands here as well, because every type other than 0 and 2 is treated as a
            // purchase request.
            default: {
                BillingManager billingManager = (BillingManager) this.target;
                PayCall call = (PayCall) this.payload;
                Objects.requireNonNull(billingManager);
                String type = call.payParam.payType;
                // Only the "subs" and "inapp" pay types go any further. Any other value, including
                // null, leaves the task doing nothing.
                if ("subs".equals(type) || "inapp".equals(type)) {
                    BillingManager.BillingConnector billingConnector = billingManager.connector;
                    Objects.requireNonNull(billingConnector);
                    // If the activity is finishing, no purchase is attempted. Only a reconnect is
                    // started, in the else branch below.
                    if (!call.activity.isFinishing()) {
                        PayResultListener listener = call.callback;
                        // While disconnected, the listener is told the purchase failed with codes
                        // -1/-1. An "inapp" purchase stops there, but a "subs" purchase carries on
                        // below.
                        if (!billingConnector.connected) {
                            if (listener != null) {
                                listener.onPurchaseFailed(null, -1, -1, "google pay, connect fail");
                            }
                            if ("inapp".equals(call.payParam.payType)) {
                                return;
                            }
                        }
                        String sku = billingConnector.billingManager.resolveSku(call);
                        // A restore request (resumePurchase == 1) whose SKU resolves empty fails
                        // with code -101. The connection is then restarted.
                        if (call.payParam.resumePurchase == 1 && TextUtils.isEmpty(sku)) {
                            if (listener != null) {
                                listener.onPurchaseFailed(call.payParam, -101, 0, "restore order id not found");
                            }
                            billingConnector.startConnection();
                            return;
                        }
                        // PayTypes.toSkuType converts the pay type string into the SKU type used
                        // to look up cached SkuDetails for this SKU.
                        SkuDetails skuDetails = billingConnector.billingManager.getSkuDetails(PayTypes.toSkuType(type), sku);
                        // With no cached details, a query for just this one SKU is queued on the
                        // connector. The call is kept as pendingPurchase instead of being launched
                        // now.
                        if (skuDetails == null) {
                            ArrayList<String> skuList = new ArrayList<>();
                            skuList.add(sku);
                            ProductQuery.QueryBuilder queryBuilder = new ProductQuery.QueryBuilder();
                            if (type != null) {
                                queryBuilder.payType = type;
                            }
                            queryBuilder.setSkus(skuList);
                            ProductQuery productQuery = queryBuilder.build();
                            QueryCall.QueryCallBuilder callBuilder = new QueryCall.QueryCallBuilder();
                            callBuilder.query = productQuery;
                            billingConnector.enqueue(callBuilder.build());
                            billingConnector.pendingPurchase = call;
                        } else if (billingConnector.connected) {
                            BillingManager.launchBillingFlow(billingConnector.billingManager, call, skuDetails);
                            billingConnector.pendingPurchase = null;
                        } else {
                            // The details exist but the connection is down, so the call is saved
                            // as pendingPurchase and a reconnect is started.
                            billingConnector.pendingPurchase = call;
                            billingConnector.startConnection();
                        }
                    } else {
                        billingConnector.startConnection();
                    }
                }

                break;
            }
        }
    }
}
