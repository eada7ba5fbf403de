/*
 * Adds the memory and disk byte counts and turns the total into a human-readable size string with
 * Android's Formatter, using the application context.
 */
package app.home

import android.text.format.Formatter
import com.telrenia.android.localnews.NewsApplication

class CacheSizeFormatter(private val memoryBytes: Long, private val diskBytes: Long) {
    fun format(): String {
        return Formatter.formatFileSize(
            NewsApplication.helper.getContext(),
            memoryBytes + diskBytes
        )
    }
}
