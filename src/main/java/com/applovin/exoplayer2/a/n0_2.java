/*
 * Stores the results of a SKU details query in BillingManager and then tells the query's listener.
 * d holds the BillingConnector and e holds the QueryCall, while c is not read. Each returned
 * SkuDetails is filed in skuDetailsMap under a type-and-SKU key, and its SKU is added to the
 * per-type set in skuSetMap that purchase matching later scans. Any pending purchase is then
 * flushed. The query counts as successful only when the code is OK and the list is non-empty.
 */
package com.applovin.exoplayer2.a;

import app.billing.BillingManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import paysdk.QueryCall;
import paysdk.QueryResultListener;

import app.platform.PayTypes;

public final class n0_2 implements SkuDetailsResponseListener {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object d;
    public final Object e;

    public n0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    // Handles the SKU details query result.
    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult result, List list) {
        boolean z;
        BillingManager.BillingConnector billingConnector = (BillingManager.BillingConnector) this.d;
        QueryCall queryCall = (QueryCall) this.e;
        Objects.requireNonNull(billingConnector);
        int i = result.getResponseCode();
        String str = result.getDebugMessage();
        // For example, an OK code with an empty list leaves z false, yet the loop body never runs
        // and flushPendingPurchase is still called.
        if (i != 0 || list == null) {
            z = false;
        } else {
            z = list.size() > 0;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                BillingManager billingManager = billingConnector.billingManager;
                Objects.requireNonNull(billingManager);
                if (skuDetails != null) {
                    billingManager.skuDetailsMap.put(PayTypes.detailsKey(skuDetails.getType(), skuDetails.getSku()), skuDetails);
                }
                // The set for each type is created the first time that type appears, so skuSetMap
                // only holds types that have been returned.
                Set set = (Set) billingManager.skuSetMap.get(skuDetails.getType());
                if (set == null) {
                    set = new HashSet();
                    billingManager.skuSetMap.put(skuDetails.getType(), set);
                }
                set.add(skuDetails.getSku());
            }
            // The flush happens after both maps are filled, so the pending purchase can find its
            // details.
            billingConnector.flushPendingPurchase();
        }
        // On failure, -102 is reported as both the internal code and the response code, ahead of
        // the listener call.
        if (!z) {
            billingConnector.billingManager.onPurchaseFailed(null, -102, -102, str);
        }
        // The listener receives the raw list even on failure, where it may be null or empty.
        QueryResultListener queryResultListener = queryCall.callback;
        if (queryResultListener != null) {
            queryResultListener.onQueryResult(z, list);
        }
        String key = queryCall.query.payType;
    }
}
