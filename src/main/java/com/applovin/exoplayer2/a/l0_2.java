package com.applovin.exoplayer2.a;

import android.content.Context;

import algorithm.GroupAlgorithm;

import cache.BaseCachePoolManager;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tracking.AdEventReporter;

/**
 * c selects the invoke branch. onResult() ignores c and always reads d as a BaseCachePoolManager,
 * e as a Context and f as a ControllerData.
 */
public final class l0_2 implements p_2.a_2, ListenerSet.Event, GroupAlgorithm.Callback {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public l0_2(Object obj, Object obj2, Object obj3, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
        this.f = obj3;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.F((b_2.a_2) this.d, (com.applovin.exoplayer2.v_2) this.e, (h_2) this.f, (b_2) obj);
                return;
            case 1:
                AnalyticsCollector.Y((AnalyticsListener.EventTime) this.d, (Format) this.e, (DecoderReuseEvaluation) this.f, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsCollector.m((AnalyticsListener.EventTime) this.d, (LoadEventInfo) this.e, (MediaLoadData) this.f, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // algorithm.GroupAlgorithm.Callback
    public final void onResult(List list) {
        BaseCachePoolManager cachePoolManager = (BaseCachePoolManager) this.d;
        Context context = (Context) this.e;
        ControllerData controllerData = (ControllerData) this.f;
        Objects.requireNonNull(cachePoolManager);
        AdLog.i("algorithm", "分组模式返回：" + GroupAlgorithm.describe(list));
        // Both lists are cleared and refilled under the adList lock, so code locking the same list
        // never sees a half-replaced list.
        synchronized (cachePoolManager.adList) {
            cachePoolManager.cachedList.clear();
            cachePoolManager.adList.clear();
            cachePoolManager.adList.addAll(list);
            // An empty result ends loading and returns early. No report is sent, lastLoadTime is
            // not updated and loading does not start.
            if (cachePoolManager.adList.isEmpty()) {
                AdLog.d(cachePoolManager.tag, "BaseCachePoolManager WF缓存 没有可用的广告list : " + cachePoolManager.placementId);
                cachePoolManager.onLoadFinished(true, false);
                return;
            }
            // Indices follow list order from 0: three ads get 0, 1 and 2.
            int i = 0;
            Iterator it = cachePoolManager.adList.iterator();
            while (it.hasNext()) {
                OptAdInfoInner optAdInfoInner = (OptAdInfoInner) it.next();
                optAdInfoInner.setIndex(i);
                i++;
            }
            cachePoolManager.onListUpdated();
        }
        // Reporting and loading run after the lock is released. lastLoadTime is set just before
        // loading starts.
        AdEventReporter.report(cachePoolManager.sessionId, cachePoolManager.requestId, cachePoolManager.placementId, cachePoolManager.groupId, controllerData.getAdType(), cachePoolManager.loadMode);
        cachePoolManager.lastLoadTime = System.currentTimeMillis();
        cachePoolManager.startLoading(context, controllerData);
    }
}
