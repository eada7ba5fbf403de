package adcache

import java.util.concurrent.ConcurrentHashMap
import loaded.LoadedAd
import loaded.LoadedAdEntry

/**
 * The loaded interstitials, one per ad unit id. The SDK's loads never fill here, so it stays
 * empty and getAd answers null.
 */
class AdCacheManager {
    private val ads = ConcurrentHashMap<String, LoadedAdEntry>()

    fun getAd(unitId: String): LoadedAd? = ads[unitId]

    /** A shown ad is spent: it leaves the cache. */
    fun onAdShown(entry: LoadedAdEntry?) {
        val unitId = entry?.unitId ?: return
        ads.remove(unitId, entry)
    }

    companion object {
        private val instance = AdCacheManager()

        @JvmStatic
        fun getInstance(): AdCacheManager = instance
    }
}
