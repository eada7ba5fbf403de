/*
 * A process-wide singleton holding banner pools keyed by placement id, in a map that is safe for
 * concurrent access.
 */
package banner

import ads.pool.PoolOperations
import java.util.concurrent.ConcurrentHashMap

/**
 * The banner cache pools, by placement id.
 */
class BannerLoader {
    @JvmField
    val pools = ConcurrentHashMap<String, PoolOperations>()

    companion object {
        private val instance = BannerLoader()

        @JvmStatic
        fun getInstance(): BannerLoader = instance
    }
}
