package app.home

import kotlinx.coroutines.flow.FlowCollector

// Emits a size of zero when reading the cache size fails.
class MeGlideCacheEmptyFlow :
    suspend (FlowCollector<Long>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Long>, p2: Throwable) {
        val collector = p1
        // The error is dropped, so observers see zero just as for an absent cache.
        collector.emit(0L)
    }
}
