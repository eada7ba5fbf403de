package analytics

/**
 * The clock of the analytics reports: event timestamps in milliseconds.
 */
object TimeUtil {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTime(): Long = now()
}
