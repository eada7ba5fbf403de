/*
 * Returns the sum of both stored sizes; Long addition wraps on overflow.
 */
package app.home

class CacheSizeSumTask(
    private val totalSize: Long,
    private val cacheSize: Long
) {

    fun total(): Long {
        return totalSize + cacheSize
    }
}
