package loader

import ads.pool.PoolOperations
import java.util.concurrent.ConcurrentHashMap

/**
 * The native ad cache pools, by ad unit id.
 */
class ConfigLoader {
    @JvmField
    val pools = ConcurrentHashMap<String, PoolOperations>()

    companion object {
        private val instance = ConfigLoader()

        @JvmStatic
        fun getInstance(): ConfigLoader = instance
    }
}
