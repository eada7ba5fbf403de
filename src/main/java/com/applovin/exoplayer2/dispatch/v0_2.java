package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

import components.ComponentDefaults;

import deferred.Deferred;
import deferred.DeferredProvider;

public final class v0_2 implements p_2.b_2, ListenerSet.Event, Deferred.Handler {

    /**
     * Kind 1 reports decoder counters. Every other kind reports an exception.
     */
    public final int c;
    public final Object d;
    public final Object e;

    public v0_2(Object first, Object second, int kind) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    // Passes the provider to both handlers in turn.
    @Override
    public final void handle(DeferredProvider provider) {
        Deferred.Handler firstHandler = (Deferred.Handler) this.d;
        Deferred.Handler secondHandler = (Deferred.Handler) this.e;
        com.applovin.exoplayer2.g0_2 emptyHandler = ComponentDefaults.EMPTY_HANDLER;
        // Handlers run in order, so an exception from the first one stops the second.
        firstHandler.handle( provider );
        secondHandler.handle( provider );
    }

    @Override
    public final void invoke(Object obj, m_2 flags) {
        a_2.M( (a_2) d, (an) e, (b_2) obj, flags );
    }

    @Override
    public final void invoke(Object obj) {
        switch (c) {
            case 1:
                AnalyticsCollector.n( (AnalyticsListener.EventTime) d, (DecoderCounters) e, (AnalyticsListener) obj );
                return;
            default:
                AnalyticsCollector.g( (AnalyticsListener.EventTime) d, (Exception) e, (AnalyticsListener) obj );
                return;
        }
    }

}
