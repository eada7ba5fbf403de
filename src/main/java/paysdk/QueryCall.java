/*
 * Pairs a product query with its result listener and with the billing manager read from the shared
 * event uploader holder. build rejects a missing query but accepts a null listener.
 */
package paysdk;

import app.billing.BillingManager;
import app.event.EventUploaderHolder;

public final class QueryCall {
    public final ProductQuery query;
    public final QueryResultListener callback;
    public final BillingManager payManager;

    public QueryCall(QueryCallBuilder builder) {
        super();
        this.query = builder.query;
        this.callback = builder.callback;
        EventUploaderHolder holder = EventUploaderHolder.INSTANCE;
        // The manager is read once, at construction, so the call keeps the instance present at
        // that moment.
        this.payManager = holder.tracker;
    }

    public static final class QueryCallBuilder {
        public ProductQuery query;
        public QueryResultListener callback;

        public final QueryCall build() {
            if (this.query == null) {
                throw new RuntimeException("PaySDK QueryCall fail, param is null");
            } else {
                return new QueryCall(this);
            }
        }

    }
}
