package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Event adapter. c 0 and 1 pass d and the exception in e to two different a_2 handlers. Any other
 * c passes event time and metadata to AnalyticsCollector.R. d and e must match the chosen branch's
 * casts.
 */
public final class d0 implements p_2.a_2, ListenerSet.Event {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object d;
    public final Object e;

    public d0(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.o((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                return;
            case 1:
                a_2.x((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                return;
            default:
                AnalyticsCollector.R((AnalyticsListener.EventTime) this.d, (MediaMetadata) this.e, (AnalyticsListener) obj);
                return;
        }
    }
}
