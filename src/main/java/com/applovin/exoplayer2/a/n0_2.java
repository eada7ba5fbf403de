package com.applovin.exoplayer2.a;

import app.billing.BillingManager;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.f_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import paysdk.QueryCall;
import paysdk.QueryResultListener;

import text.KeyUtils;

/**
 * c selects the single-argument invoke branch. The two-argument invoke always reads d as an
 * AnalyticsCollector and e as a Player.
 */
public final class n0_2 implements p_2.a_2, ListenerSet.IterationFinishedEvent, ListenerSet.Event {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object d;
    public final Object e;

    public n0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.u((b_2.a_2) this.d, (an.a_2) this.e, (b_2) obj);
                return;
            default:
                AnalyticsCollector.r((AnalyticsListener.EventTime) this.d, (PlaybackParameters) this.e, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        AnalyticsCollector.f((AnalyticsCollector) this.d, (Player) this.e, (AnalyticsListener) obj, flagSet);
    }

    // Handles the SKU details query result.
    public final void a(f_2 result, List list) {
        // z is true only for code 0 with a non-null, non-empty list. Otherwise failure -102 is
        // reported.
        boolean z;
        BillingManager.BillingConnector billingConnector = (BillingManager.BillingConnector) this.d;
        QueryCall queryCall = (QueryCall) this.e;
        Objects.requireNonNull(billingConnector);
        int i = result.a;
        String str = result.b;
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
                    // Entries are keyed by the combined b() and a() values, so equal a() values
                    // under different b() values keep separate entries.
                    billingManager.skuDetailsMap.put(KeyUtils.combine(skuDetails.getType(), skuDetails.getSku()), skuDetails);
                }
                // skuSetMap collects a() values under b(). The purchase handling in c0_2 searches
                // this map to find a purchase's key.
                Set set = (Set) billingManager.skuSetMap.get(skuDetails.getType());
                if (set == null) {
                    set = new HashSet();
                    billingManager.skuSetMap.put(skuDetails.getType(), set);
                }
                set.add(skuDetails.getSku());
            }
            // The pending purchase is flushed only after both maps have been filled.
            billingConnector.flushPendingPurchase();
        }
        if (!z) {
            billingConnector.billingManager.onPurchaseFailed(null, -102, -102, str);
        }
        QueryResultListener queryResultListener = queryCall.callback;
        // The listener is called on success and on failure, with the list as received, which may
        // be null.
        if (queryResultListener != null) {
            queryResultListener.onQueryResult(z, list);
        }
        String key = queryCall.query.key;
    }
}
