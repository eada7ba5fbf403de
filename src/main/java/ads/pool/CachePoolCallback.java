/*
 * Receives a freshly computed ad list from the algorithm manager and installs it as the pool's
 * contents. Under a lock on the pool's ad list it clears the cache map and the list and copies the
 * result in. An empty result triggers a fallback request and ends there. Otherwise each entry is
 * numbered by position and the cache is rebuilt. The cache update is then reported, the update
 * time stamped and a refresh started with the stored context and controller data.
 */
package ads.pool;

import android.content.Context;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import algorithm.AlgorithmManager;
import algorithm.ResultFormatter;

import report.AdEventReporter;

import java.util.Iterator;
import java.util.List;

public final class CachePoolCallback implements AlgorithmManager.ResultCallback {
    public final BaseCachePoolManager pool;
    public final Context context;
    public final ControllerData controllerData;

    public CachePoolCallback(BaseCachePoolManager baseCachePoolManager, Context context, ControllerData controllerData) {
        this.pool = baseCachePoolManager;
        this.context = context;
        this.controllerData = controllerData;
    }

    @Override
    public final void onResult(List list) {
        BaseCachePoolManager baseCachePoolManager = this.pool;
        Context context = this.context;
        ControllerData controllerData = this.controllerData;
        AdLog.i("algorithm", "手动模式结果：" + ResultFormatter.format(list));
        // Clearing, refilling and renumbering all happen under the adList lock, so code locking
        // the same list sees either the old contents or the new ones.
        synchronized (baseCachePoolManager.adList) {
            baseCachePoolManager.cacheMap.clear();
            baseCachePoolManager.adList.clear();
            baseCachePoolManager.adList.addAll(list);
            if (baseCachePoolManager.adList.isEmpty()) {
                AdLog.d(baseCachePoolManager.tag,
                        "BaseCachePoolManager WF缓存 没有可用的广告list : " + baseCachePoolManager.placementId);
                baseCachePoolManager.requestFallback(true, false);
                return;
            }
            // Indices follow list order, so three results get 0, 1 and 2.
            int index = 0;
            Iterator it = baseCachePoolManager.adList.iterator();
            while (it.hasNext()) {
                ((OptAdInfoInner) it.next()).setIndex(index);
                index++;
            }
            baseCachePoolManager.updateCache();
        }
        AdEventReporter.reportCacheUpdate(baseCachePoolManager.poolKey, baseCachePoolManager.loadType, baseCachePoolManager.placementId, baseCachePoolManager.scene, controllerData.getAdType(), baseCachePoolManager.requestId);
        long currentTimeMillis = System.currentTimeMillis();
        baseCachePoolManager.lastUpdateTime = currentTimeMillis;
        baseCachePoolManager.refreshCache(context, controllerData);
    }
}
