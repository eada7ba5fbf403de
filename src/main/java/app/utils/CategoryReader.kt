/*
 * Reads the bundled asset named "category" as UTF-8 text and returns it whole, or null when it is
 * empty or cannot be read.
 */
package app.utils

import com.telrenia.android.localnews.NewsApplication
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

object CategoryReader {

    fun readCategories(): String? {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(
                InputStreamReader(NewsApplication.INSTANCE.applicationContext.assets.open("category"), Charset.forName("UTF-8"))
            )
            val sb = StringBuilder()
            var mLine = reader.readLine()
            while (mLine != null) {
                sb.append(mLine)
                sb.append("\n")
                mLine = reader.readLine()
            }
            // Each line got a trailing newline, so the last one is cut: lines "a" and "b" give
            // "a\nb", and an asset with no lines gives null.
            if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else null
        } catch (e: Exception) {
            //log the exception
            e.printStackTrace()
            null
        } finally {
            try {
                reader?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
    }

}
