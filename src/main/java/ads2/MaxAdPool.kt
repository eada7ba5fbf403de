package ads2

import ads.pool.PoolOperations
import app.ad.callback.FullAdListener
import app.ads.info.AdInfoHolder
import app.ads.info.StatusCode
import com.applovin.mediation.MaxAd
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Cache pool of one ad unit loaded through AppLovin MAX: one request at a time, one cached ad,
 * every listener waiting on the request hears its result.
 */
abstract class MaxAdPool(val unitId: String) : PoolOperations {
    @Volatile
    private var loading = false

    @Volatile
    var cachedAd: MaxAd? = null

    private var manual = false
    private val waiting = ConcurrentLinkedQueue<FullAdListener>()

    /**
     * Starts the network request; the subclass answers through [onLoadSuccess] or [onLoadFailed].
     */
    abstract fun request()

    override fun reset() {
        cachedAd = null
        loading = false
    }

    override fun isLoading(): Boolean = loading

    override fun hasCache(): Boolean = cachedAd != null

    override fun fetch(force: Boolean, fullAdListener: FullAdListener) {
        if (!force && hasCache()) {
            fullAdListener.onLoaded(StatusCode.STATUS_SUCCESS, adInfo)
            return
        }
        waiting.add(fullAdListener)
        if (!loading) {
            loading = true
            request()
        }
    }

    override fun setManual(manual: Boolean) {
        this.manual = manual
    }

    /**
     * Details of the cached ad (null when none); MAX is platform 20.
     */
    val adInfo: AdInfoHolder?
        get() {
            val ad = cachedAd ?: return null
            return AdInfoHolder().apply {
                placementId = unitId
                platformId = 20
                ecpm = ad.revenue
            }
        }

    /**
     * Takes the cached ad out of the pool for a show.
     */
    fun take(): MaxAd? {
        val ad = cachedAd
        cachedAd = null
        return ad
    }

    fun onLoadSuccess(ad: MaxAd) {
        cachedAd = ad
        loading = false
        while (true) {
            val listener = waiting.poll() ?: break
            listener.onLoaded(StatusCode.STATUS_SUCCESS, adInfo)
        }
    }

    fun onLoadFailed() {
        loading = false
        while (true) {
            val listener = waiting.poll() ?: break
            listener.onFailed()
        }
    }
}
