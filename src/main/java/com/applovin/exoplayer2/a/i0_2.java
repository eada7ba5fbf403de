package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class i0_2 implements p_2.a_2, ListenerSet.Event {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object g;
    public final String d;
    public final long e;
    public final long f;

    /**
     * The last argument is the selector; the string and both longs are forwarded in constructor
     * order. c 0 goes to a_2.H and any other c to AnalyticsCollector.b.
     */
    public i0_2(Object obj, String str, long j, long j2, int i) {
        this.c = i;
        this.g = obj;
        this.d = str;
        this.e = j;
        this.f = j2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.H((b_2.a_2) this.g, this.d, this.e, this.f, (b_2) obj);
                return;
            default:
                AnalyticsCollector.b((AnalyticsListener.EventTime) this.g, this.d, this.e, this.f, (AnalyticsListener) obj);
                return;
        }
    }
}
