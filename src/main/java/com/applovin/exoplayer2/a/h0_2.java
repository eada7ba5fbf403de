package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class h0_2 implements p_2.a_2, ListenerSet.Event {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object g;
    public final int d;
    public final long e;
    public final long f;

    /**
     * The last argument is the selector, so the int and both longs keep their order when
     * forwarded. c 0 goes to a_2.D and any other c to AnalyticsCollector.E.
     */
    public h0_2(Object obj, int i, long j, long j2, int i2) {
        this.c = i2;
        this.g = obj;
        this.d = i;
        this.e = j;
        this.f = j2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.D((b_2.a_2) this.g, this.d, this.e, this.f, (b_2) obj);
                return;
            default:
                AnalyticsCollector.E((AnalyticsListener.EventTime) this.g, this.d, this.e, this.f, (AnalyticsListener) obj);
                return;
        }
    }
}
