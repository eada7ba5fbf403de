package adcache

import ads.pool.PoolOperations
import java.util.concurrent.ConcurrentHashMap

/**
 * The interstitial cache pools, by ad unit id.
 */
class RequestDispatcher {
    @JvmField
    val pools = ConcurrentHashMap<String, PoolOperations>()

    companion object {
        private val instance = RequestDispatcher()

        @JvmStatic
        fun getInstance(): RequestDispatcher = instance
    }
}
