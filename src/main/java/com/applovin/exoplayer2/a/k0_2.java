package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import messaging.IntentDispatcher;

/**
 * c selects the invoke branch. then() ignores c and always reads d as a Context and e as an
 * Intent.
 */
public final class k0_2 implements p_2.a_2, ListenerSet.Event, Continuation {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object d;
    public final Object e;

    public k0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.v((b_2.a_2) this.d, (o_2) this.e, (b_2) obj);
                return;
            default:
                AnalyticsCollector.T((AnalyticsListener.EventTime) this.d, (DecoderCounters) this.e, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Context context = (Context) this.d;
        Intent intent = (Intent) this.e;
        // PlatformVersion.a() is checked first, so getResult() is read only when it holds.
        // getResult() throws if the task failed, and a null result would fail on unboxing. Any
        // result other than 402 returns the original task unchanged.
        Object lock = IntentDispatcher.lock;
        // A 402 result falls back to dispatching the intent again.
        return PlatformVersion.a() && ((Integer) task.getResult()).intValue() == 402 ? IntentDispatcher.dispatch(context, intent).continueWith(com.google.android.exoplayer2.offline.k_2.d, com.applovin.exoplayer2.a0_2.h) : task;
    }
}
