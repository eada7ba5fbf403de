package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Event adapter. c 0 passes an exception to a_2.T. c 1 passes a String and any other c passes
 * MediaLoadData to AnalyticsCollector. d and e must match the chosen branch's casts.
 */
public final class f0_2 implements p_2.a_2, ListenerSet.Event {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object d;
    public final Object e;

    public f0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.T((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                return;
            case 1:
                AnalyticsCollector.S((AnalyticsListener.EventTime) this.d, (String) this.e, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsCollector.i0((AnalyticsListener.EventTime) this.d, (MediaLoadData) this.e, (AnalyticsListener) obj);
                return;
        }
    }
}
