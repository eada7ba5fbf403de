package openadpool

import ads.pool.PoolOperations
import java.util.concurrent.ConcurrentHashMap

/**
 * The app-open ad cache pools, by ad unit id.
 */
class OpenAdPoolManager {
    @JvmField
    val pools = ConcurrentHashMap<String, PoolOperations>()

    companion object {
        private val instance = OpenAdPoolManager()

        @JvmStatic
        fun getInstance(): OpenAdPoolManager = instance
    }
}
