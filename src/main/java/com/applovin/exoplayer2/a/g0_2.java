package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class g0_2 implements p_2.a_2, ListenerSet.Event {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object e;
    public final int d;

    /**
     * The last argument is the selector. The middle int is stored in d and passed through
     * unchanged. c 0 goes to a_2.X and any other c to AnalyticsCollector.A.
     */
    public g0_2(Object obj, int i, int i2) {
        this.c = i2;
        this.e = obj;
        this.d = i;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.X((b_2.a_2) this.e, this.d, (b_2) obj);
                return;
            default:
                AnalyticsCollector.A((AnalyticsListener.EventTime) this.e, this.d, (AnalyticsListener) obj);
                return;
        }
    }
}
