/*
 * Reads header lines up to a blank line, adding each leniently to an OkHttp header set.
 */
package app.net.headers

import okhttp3.Headers
import okio.BufferedSource

class HeadersReader(val source: BufferedSource) {
    var headerLimit = 256 * 1024L

    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            // The limit shrinks by each line's length and persists across calls, capping total
            // header characters.
            headerLimit -= line.length.toLong()
            if (line.isEmpty()) {
                break
            }
            builder.addLenient(line)
        }
        return builder.build()
    }

}
