/*
 * An immutable purchase request made by its builder. It holds the payment parameters, product id,
 * business uid, account id, result listener, host activity, and the billing manager read from the
 * shared event uploader holder. build checks the required fields and the account id format. As a
 * side effect, it stores the parsed app uid in the SDK config.
 */
package paysdk;

import android.app.Activity;

import app.billing.BillingManager;
import app.event.EventUploaderHolder;
import app.sdk.net.SdkConfig;

public final class PayCall {
    public final PayParam payParam;
    public final String sku;
    public final String uidBusiness;
    public final String accountId;
    public final PayResultListener callback;
    public final BillingManager payManager;
    public final Activity activity;

    public PayCall(PayCallBuilder builder) {
        super();
        this.payParam = builder.payParam;
        this.callback = builder.callback;
        this.activity = builder.activity;
        this.accountId = builder.accountId;
        // sku is copied from the builder's productId. No check requires it to be set.
        this.sku = builder.productId;
        this.uidBusiness = builder.uidBusiness;
        EventUploaderHolder holder = EventUploaderHolder.INSTANCE;
        // The manager comes from the global holder, not from the builder, so the call gets
        // whatever that holder holds at build time.
        this.payManager = holder.tracker;
    }

    public static final class PayCallBuilder {
        public String accountId;
        public String productId;
        public PayParam payParam;
        public PayResultListener callback;
        public Activity activity;
        public String uidBusiness;

        public final PayCall build() {
            PayParam param = this.payParam;
            // Checks run in the order payParam, activity, uidBusiness, accountId, and the first
            // failure throws.
            if (param == null) {
                throw new RuntimeException("PaySDK [PayCall] payParam not be null");
            } else {
                Activity host = this.activity;
                if (host == null) {
                    throw new RuntimeException("PaySDK[PayCall] activity not be null");
                } else {
                    String business = this.uidBusiness;
                    if (business == null) {
                        throw new RuntimeException("PaySDK [PayCall] uidBusiness not be null");
                    } else {
                        // accountId is expected as "app,v1,<appUid>"
                        String account = this.accountId;
                        String prefix = "app,v1,";
                        boolean hasPrefix = account.startsWith(prefix);
                        // For example, "app,v1,42" has the prefix and splits into three parts,
                        // giving uid 42. "app,v1,42,x" fails because it has four parts.
                        String[] parts = account.split(",");
                        if (hasPrefix && parts.length == 3) {
                            String appUid = parts[2];
                            if (!"null".equals(appUid) && !"0".equals(appUid)) {
                                // A non-numeric uid such as "abc" throws NumberFormatException
                                // here, not the builder's own message.
                                long uid = Long.parseLong(appUid);
                                // This global write happens before the PayCall is created.
                                SdkConfig.instance.startTime = uid;
                                return new PayCall(this);
                            } else {
                                throw new RuntimeException("PaySDK appUid not be null or 0");
                            }
                        } else {
                            throw new RuntimeException("PaySDK PayCall, accoundId illegal");
                        }
                    }
                }
            }
        }

    }
}
