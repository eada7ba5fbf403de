/*
 * Builds display strings for dates and times, and counts days for a permission guide. Dates use a
 * Calendar in the locale that getLocale picks from LocationUtils.a(), with month and weekday names
 * taken from string resources. Hour strings use a fixed GMT offset given in hours. The guide's
 * first day is stored in MMKV on the first call and reused after that.
 */
package app.utils

import android.content.Context
import android.text.format.DateFormat
import com.google.gson.internal.LocationUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 日期格式化
 */
object DateUtils {

    /**
     * Resolved once, when DateUtils is first used; index 0 is Sunday so that Calendar.DAY_OF_WEEK
     * minus one indexes it.
     */
    val weekdayNames = arrayOf(
        NewsApplication.INSTANCE.applicationContext.getString(R.string.App_Sun),
        NewsApplication.INSTANCE.applicationContext.getString(R.string.App_Mon),
        NewsApplication.INSTANCE.applicationContext.getString(R.string.App_Tues),
        NewsApplication.INSTANCE.applicationContext.getString(R.string.App_Wed),
        NewsApplication.INSTANCE.applicationContext.getString(R.string.App_Thur),
        NewsApplication.INSTANCE.applicationContext.getString(R.string.App_Fri),
        NewsApplication.INSTANCE.applicationContext.getString(R.string.App_Sat)
    )

    /**
     * timestamp => dd-MM-yyyy
     */
    fun formatDate(timestamp: Long): String {
        val date = Calendar.getInstance(getLocale()).apply {
            timeInMillis = timestamp
        }
        // Day and month are zero-padded to two digits, read in the calendar's default time zone.
        return DateFormat.format("dd-MM-yyyy", date).toString()
    }

    /**
     * Sun April 12
     */
    fun formatFullDate(context: Context): String {
        val args = context.resources
        val timestamp = System.currentTimeMillis()
        val array = intArrayOf(
            R.string.App_Jan,
            R.string.App_Feb,
            R.string.App_Mar,
            R.string.App_Apr,
            R.string.App_May,
            R.string.App_Jun,
            R.string.App_Jul,
            R.string.App_Aug,
            R.string.App_Sept,
            R.string.App_Oct,
            R.string.App_Nov,
            R.string.App_Dec
        )
        val date = Calendar.getInstance(getLocale()).apply {
            timeInMillis = timestamp
        }
        // "MM" yields 1 to 12, so subtracting one indexes the twelve month resources.
        val monthNumber = DateFormat.format("MM", date).toString().toInt()
        val month = args.getString(array[monthNumber - 1])

        val dayNumber = DateFormat.format("dd", Calendar.getInstance(getLocale()).apply {
            timeInMillis = System.currentTimeMillis()
        }).toString().let {
            // 移除开头是0
            if (it.startsWith("0")) {
                // Only a leading zero goes: "05" becomes "5", while "10" and "20" are kept.
                it.replaceFirst("0", "")
            } else {
                it
            }
        }

        // 国家代码为 JP 时，日期后追加 App_Sun 文案
        val day = dayNumber + if (LocationUtils.a() == "JP") {
            context.getString(R.string.App_Sun)
        } else {
            ""
        }

        val date1 = Date()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one gives 0 to 6; this
        // Calendar uses the default locale, not getLocale.
        var weekdayNumber = Calendar.getInstance()
            .apply { time = date1 }
            .get(Calendar.DAY_OF_WEEK)
            .minus(1)
            .takeIf { it >= 0 } ?: 0
        val weekday = weekdayNames[weekdayNumber]

        return "$weekday $month $day"
    }

    fun getHourOfDay(timestamp: Long, h: Int): Int {
        return try {
            val format = SimpleDateFormat("HH").apply {
                // An offset of 8 gives the ID "GMT+8:00" and -5 gives "GMT-5:00", so timestamp 0
                // with offset 8 returns 8; any failure returns 0.
                timeZone = TimeZone.getTimeZone("GMT" + (if (h >= 0) "+$h" else h) + ":00")
            }
            format.format(timestamp).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    // 如 17:00
    fun formatHourMinute(timestamp: Long, h: Int): String {
        return try {
            val format = SimpleDateFormat("HH:mm").apply {
                timeZone = TimeZone.getTimeZone("GMT" + (if (h >= 0) "+$h" else h) + ":00")
            }
            format.format(timestamp)
        } catch (e: Exception) {
            e.printStackTrace()
            "-:-"
        }
    }

    fun getLocale() =
        if (LocationUtils.a() == "JP") Locale.JAPANESE else Locale.ENGLISH

    var cachedTime: Long? = null

    fun getPermissionGuideDay(): Int {
        // A read failure counts as no stored day, so the current time is then stored as the first
        // day.
        var first = try {
            MMKV.defaultMMKV().decodeLong("permission_guide_first_day")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        if (first == 0L) {
            first = System.currentTimeMillis().also { cur ->
                try {
                    MMKV.defaultMMKV().encode("permission_guide_first_day", cur)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Measuring to 23:59:59 today makes any time on the first calendar day count as day 1.
        val current = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.timeInMillis

        // Whole days from the first day to tonight's end: if it was stored at 10:00 yesterday, the
        // gap is about 38 hours, which gives 1 and a return of 2.
        val days = (current - first) / (24 * 60 * 60 * 1000)
        return days.toInt() + 1
    }

    // 当前时间 距离 当前日的 00:00 的秒数
    fun getSecondsSinceMidnight(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // Formatting to a bare date and parsing it back yields 00:00 today in the default time
        // zone; at 01:30 the result is 5400.
        val today = formatter.parse(formatter.format(currentTimeMillis))
        val secondsSinceMidnight = (currentTimeMillis - today!!.time) / 1000
        return secondsSinceMidnight % (24 * 60 * 60) // 86400: 一天的秒数
    }

}
