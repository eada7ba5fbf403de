/*
 * Runs scheduled tasks one after another on a single daemon thread, which does not keep the
 * process alive.
 */
package lifecycle

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs the ads' timeouts on one background thread.
 */
object TimeoutScheduler {
    private val executor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "ad-timeout").apply { isDaemon = true }
    }

    @JvmStatic
    fun schedule(task: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> =
        executor.schedule(task, delay, unit)
}
