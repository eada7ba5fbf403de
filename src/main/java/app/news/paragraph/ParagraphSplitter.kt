/*
 * Turns a news article's text into a list of ParagraphModel items for display, either by cutting
 * the text at image tags or by cutting it into fixed counts of laid-out lines. splitIntoParagraphs
 * is the entry point: it works out the text size from a stored font gear and the wrap width from
 * the screen width, picks which text to use, then hands off to the image-tag path (through
 * addParagraph) or to splitByLines. extractImageUrls and buildTextWithoutImages parse the same
 * image-tag format on their own. The Typeface used to measure lines is cached in the companion
 * object and shared by all instances. The companion also holds unrelated helpers for random
 * ranges, sorted-array search and array sizing.
 */
package app.news.paragraph

import ads.AdHelper
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Typeface
import android.os.Handler
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.WindowManager
import app.request.ErrorHandler
import app.utils.NewsViewUtils
import app.utils.TextLayoutParams
import com.common.android.coroutinehttp.lib.ApiException
import com.google.gson.internal.ObjectConstructor
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.tencent.mmkv.MMKV
import androidx.core.content.res.ResourcesCompat
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Has no instance fields, so every instance, including INSTANCE and INSTANCE2, behaves the same.
 */
class ParagraphSplitter() : ErrorHandler<Any>, ObjectConstructor<Any> {

    /**
     * Both arguments are ignored; this only delegates to the empty primary constructor.
     */
    constructor(flag: Boolean, configuration: Configuration) : this()

    /**
     * The value returned is the Boolean from isRetryable, boxed as Any.
     */
    override fun handleError(e: Throwable): Any {
        e.toString()
        return isRetryable(e)
    }

    /**
     * Wraps one piece of image-split text in the right paragraph type and returns the number the
     * next body paragraph should get. With three pieces, index 0 becomes FirstParagraph (number 0
     * to 1), index 1 becomes NewsParagraph number 1 (to 2), and index 2 becomes NewsLastParagraph.
     */
    fun addParagraph(
        index: Int,
        lastIndex: Int,
        rawText: String,
        paragraphs: ArrayList<ParagraphModel>,
        paragraphNo: Int,
        news: News
    ): Int {
        var no = paragraphNo
        var text = rawText
        when {
            // Checked before index == 0, so when there is only one piece (lastIndex 1) that piece
            // becomes the last paragraph, not the first.
            index == lastIndex - 1 -> {
                // The last piece is kept exactly as given, with no newline trimming, and it does
                // not advance the number.
                val paragraph = ParagraphModel.NewsLastParagraph(news, text)
                if (text.length > 30) {
                    "${text.subSequence(0, 30)}\n${text.subSequence(text.length - 30, text.length)}"
                } else {
                    "\n${text.subSequence(0, text.length)}"
                }
                paragraphs.add(paragraph)
            }
            index == 0 -> {
                // Only a single trailing "\n\n" is removed; a single trailing "\n" is kept.
                if (text.endsWith("\n\n")) {
                    text = text.substring(0, text.length - 2)
                }
                val paragraph = ParagraphModel.FirstParagraph(news, text, "full_is_loaded")
                if (text.length > 30) {
                    "${text.subSequence(0, 30)}\n${text.subSequence(text.length - 30, text.length)}"
                } else if (text.isNotEmpty()) {
                    "\n${text.subSequence(0, text.length - 1)}"
                } else ""
                // The first paragraph uses up number 0, so on this path body paragraphs are
                // numbered from 1.
                no++
                paragraphs.add(paragraph)
            }
            else -> {
                if (text.endsWith("\n\n")) {
                    text = text.substring(0, text.length - 2)
                }
                val paragraph = ParagraphModel.NewsParagraph(news, text, no)
                if (text.length > 30) {
                    "${text.subSequence(0, 30)}\n${text.subSequence(text.length - 30, text.length)}"
                } else if (text.isNotEmpty()) {
                    "\n${text.subSequence(0, text.length - 1)}"
                } else ""
                no++
                paragraphs.add(paragraph)
            }
        }
        return no
    }

    /**
     * Returns true for socket timeouts, unknown hosts and any other IOException, and for a
     * CancellationException whose cause is one of these. Every other throwable, including any
     * ApiException not caught by the first branch, returns false.
     */
    fun isRetryable(e: Throwable): Boolean {
        return when {
            e is SocketTimeoutException || e is UnknownHostException || e is IOException -> true
            e !is ApiException -> {
                e.toString()
                // kotlinx's CancellationException is an alias of this class, so a cancelled
                // coroutine that wraps an I/O failure counts as retryable.
                if (e is CancellationException && e.cause != null) {
                    val cause = e.cause
                    if (cause is SocketTimeoutException || cause is UnknownHostException || cause is IOException) {
                        e.cause.toString(); true
                    } else {
                        e.cause.toString(); false
                    }
                } else false
            }
            else -> false
        }
    }

    /**
     * Returns an empty list unless fillFullContent() holds. It reads fullContent with !!, so it
     * relies on fullContent being non-null whenever fillFullContent() is true.
     */
    fun extractImageUrls(news: News): ArrayList<String> {
        val imageUrls = ArrayList<String>()
        val content = news.fullContent
        if (news.fillFullContent()) {
            // Splitting on the opening marker leaves each tag's URL at the start of a piece. For
            // example, a piece `httpA">tail` yields `httpA`, while pieces that do not start with
            // "http" or have no `">` are skipped.
            val split = content!!.split("<image src=\"")
            for (index in split.indices) {
                val text = split[index]
                val endIndex = text.indexOf("\">")
                if (text.startsWith("http") && endIndex != -1) {
                    imageUrls.add(text.substring(0, endIndex))
                }
            }
        }
        return imageUrls
    }

    /**
     * Rebuilds the content with every well-formed image tag cut out, keeping the text around each
     * tag. It throws if the chosen content is null.
     */
    fun buildTextWithoutImages(news: News): String {
        val content = if (news.fillFullContent()) news.fullContent else news.content
        val textBuilder = StringBuilder()
        val split = content!!.split("<image src=\"")
        split.forEachIndexed { index, text ->
            var endIndex = text.indexOf("\">")
            if (text.startsWith("http")) {
                if (endIndex != -1) {
                    val url = text.substring(0, endIndex)
                    // Each preload runs in its own scope and is not awaited, so this returns
                    // before any image has loaded.
                    CoroutineScope(Dispatchers.Default).launch {
                        NewsViewUtils.preloadImage(url)
                    }
                    // skip the closing `">` of the image tag
                    endIndex += 2
                    val sub = text.subSequence(endIndex, text.length)
                    textBuilder.append(sub.toString())
                } else {
                    // The split removed the marker, so a last piece with no closing `">` gets it
                    // added back as plain text. Earlier unterminated pieces are appended without
                    // it.
                    if (index == split.size - 1) {
                        textBuilder.append("<image src=\"$text")
                    } else {
                        textBuilder.append(text)
                    }
                }
            } else {
                textBuilder.append(text)
            }
        }
        return textBuilder.toString()
    }

    /**
     * Computes the layout metrics first. Line-based splitting needs them, but the image-tag path
     * never uses them.
     */
    fun splitIntoParagraphs(context: Context, news: News, isFullContent: Boolean): ArrayList<ParagraphModel> {
        val fontGear = try {
            // Gear 1 is the default, both when the key is missing and when MMKV throws.
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
        // Each gear above 1 adds 2sp to a 17sp base; gear 3 gives 21sp. The conversion uses the
        // system display metrics rather than the context's.
        val textSizeInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            (17 + (fontGear - 1) * 2).toFloat(),
            Resources.getSystem().displayMetrics
        )
        val size = Point()
        try {
            val metrics = context.resources.displayMetrics
            size.x = metrics.widthPixels
            size.y = metrics.heightPixels
        } catch (e: Exception) {
            // Fallback size used only when reading the display metrics throws; only the width is
            // used below.
            size.x = 1080
            size.y = 1920
        }
        // The wrap width is the screen width less 18dp on each side. If dpToPx(18) returns 54, a
        // 1080px screen gives 972.
        val width = size.x - 2 * NewsViewUtils.dpToPx(18).toDouble()
        val lineSpacingAdd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            3f,
            Resources.getSystem().displayMetrics
        )
        val text = when {
            !isFullContent -> buildTextWithoutImages(news)
            news.fillFullContent() -> news.fullContent
            else -> news.content
        }
        // Summary-style requests always split by lines; full content is split at image tags only
        // when the news item asks for it.
        return if (!isFullContent) {
            splitByLines(news, TextLayoutParams(textSizeInPixels, width.toInt(), lineSpacingAdd), text)
        } else if (news.isContentShouldSplitImages()) {
            // The list is emptied before it is refilled, so repeated calls do not pile up URLs.
            if (news.imageContents == null) {
                news.imageContents = ArrayList()
            } else {
                news.imageContents?.clear()
            }
            if (news.fillFullContent()) {
                val paragraphs = ArrayList<ParagraphModel>()
                val content = news.fullContent
                val split = content!!.split("<image src=\"")
                // lastIndex is the piece count, so addParagraph's `index == lastIndex - 1` check
                // matches only the final piece.
                val lastIndex = split.size
                var paragraphNo = 0
                split.forEachIndexed { index, s ->
                    var endIndex = s.indexOf("\">")
                    if (s.startsWith("http")) {
                        if (endIndex != -1) {
                            val url = s.substring(0, endIndex)
                            news.imageContents?.add(url)
                            // The image paragraph goes in before the text that follows its tag.
                            // That text still becomes a paragraph through addParagraph even when
                            // it is empty.
                            paragraphs.add(ParagraphModel.NewsImageParagraph(news, url))
                            endIndex += 2
                            val trimStr = s.subSequence(endIndex, s.length)
                            paragraphNo = addParagraph(index, lastIndex, trimStr.toString(), paragraphs, paragraphNo, news)
                        } else {
                            paragraphNo = if (index == split.size - 1) {
                                addParagraph(index, lastIndex, "<image src=\"$s", paragraphs, paragraphNo, news)
                            } else {
                                addParagraph(index, lastIndex, s, paragraphs, paragraphNo, news)
                            }
                        }
                    } else {
                        paragraphNo = addParagraph(index, lastIndex, s, paragraphs, paragraphNo, news)
                    }
                }
                paragraphs
            } else {
                // Image splitting was asked for but there is no full content, so no paragraphs are
                // returned.
                ArrayList()
            }
        } else {
            splitByLines(news, TextLayoutParams(textSizeInPixels, width.toInt(), lineSpacingAdd), text)
        }
    }

    /**
     * Lays the text out with StaticLayout at the given size and width, then groups the laid-out
     * lines. The first 12 lines form the first paragraph, later lines form 30-line body chunks,
     * and the tail becomes the last paragraph. A null text gives an empty list.
     */
    fun splitByLines(
        news: News,
        textLayoutParams: TextLayoutParams,
        text: String?
    ): ArrayList<ParagraphModel> {
        val list = ArrayList<ParagraphModel>()
        if (text == null) {
            return list
        }

        // Loaded once from the application context and stored in the companion, so every instance
        // measures with the same font.
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(NewsApplication.helper.context, R.font.open_sans)
        }

        val workingTextPaint = TextPaint()
        workingTextPaint.textSize = textLayoutParams.textSize
        workingTextPaint.letterSpacing = textLayoutParams.letterSpacing
        workingTextPaint.typeface = typeface
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, workingTextPaint, textLayoutParams.width)
        builder.setLineSpacing(textLayoutParams.lineSpacingAdd, textLayoutParams.lineSpacingMult)
        val staticLayout = builder.build()
        val lineCount = staticLayout.lineCount
        // Text of up to 12 laid-out lines stays whole as a "read_source" first paragraph,
        // followed by an empty last paragraph.
        if (lineCount <= 12) {
            list.add(ParagraphModel.FirstParagraph(news, text, "read_source"))
            list.add(ParagraphModel.NewsLastParagraph(news, ""))
            return list
        }
        val lastLineCount = 30
        var lastLineIndex = 0
        var paragraphNo = 0
        var lineIndex = 0
        while (lineIndex < lineCount) {
            if ((lineIndex - 12).rem(lastLineCount) == 0) {
                var finalPart = text.subSequence(
                    staticLayout.getLineStart(lastLineIndex),
                    staticLayout.getLineEnd(lineIndex - 1)
                ).toString()
                if (finalPart.length > 20) {
                    val sb = StringBuilder()
                    val firstChar = text.subSequence(
                        staticLayout.getLineStart(lastLineIndex),
                        staticLayout.getLineEnd(lastLineIndex)
                    )
                    sb.append("${firstChar}\n")
                    val lastChar = text.subSequence(
                        staticLayout.getLineStart(lineIndex - 1),
                        staticLayout.getLineEnd(lineIndex - 1)
                    )
                    sb.append("${lastChar}")
                }
                when (lastLineIndex) {
                    0 -> {
                        finalPart = trimNewlines(finalPart, true)
                        list.add(ParagraphModel.FirstParagraph(news, finalPart, "full_is_loaded"))
                    }
                    else -> {
                        // Non-VIP users get an ad at every later break point, even when that chunk
                        // is then merged into the last paragraph.
                        if (!AdHelper.isVipUser()) {
                            val uuid = UUID.randomUUID().toString()
                            list.add(ParagraphModel.AdItemParagraph(uuid))
                        }
                        // the remaining lines stay together for the last paragraph
                        if (lineCount - lastLineIndex <= 60) {
                            // lastLineIndex is not moved, so the skipped lines join the next
                            // chunk. Once fewer than 61 lines remain, every later break point
                            // skips the same way.
                            lineIndex++
                            continue
                        }
                        finalPart = trimNewlines(finalPart, true)
                        list.add(ParagraphModel.NewsParagraph(news, finalPart, paragraphNo))
                        paragraphNo++
                    }
                }
                // The next chunk starts at this break point's line.
                lastLineIndex = lineIndex
            }
            lineIndex++
        }
        // lastLineIndex is always below lineCount here, so the tail always becomes the last
        // paragraph. With 100 lines the result is First (0 to 11), ad, NewsParagraph 0 (12 to 41),
        // ad, Last (42 to 99); with 50 lines it is First, ad, Last (12 to 49).
        if (lastLineIndex != lineCount) {
            val finalPart = text.subSequence(
                staticLayout.getLineStart(lastLineIndex),
                staticLayout.getLineEnd(lineCount - 1)
            ).toString()
            // The last paragraph only loses its leading newlines; its trailing ones stay.
            list.add(ParagraphModel.NewsLastParagraph(news, trimNewlines(finalPart, false)))
            if (finalPart.length > 20) {
                val sb = StringBuilder()
                val firstChar = text.subSequence(
                    staticLayout.getLineStart(lastLineIndex),
                    staticLayout.getLineEnd(lastLineIndex)
                )
                sb.append("${firstChar}\n")
                val firstChar2 = text.subSequence(
                    staticLayout.getLineStart(lineCount - 1),
                    staticLayout.getLineEnd(lineCount - 1)
                )
                sb.append("${firstChar2}")
            }
        }
        return list
    }

    /**
     * When removeTail is set, it drops one trailing "\n\n", or failing that one "\n". It then
     * always drops one leading "\n\n" or "\n". For example, "\n\nabc\n" with removeTail gives
     * "abc".
     */
    fun trimNewlines(raw: String, removeTail: Boolean): String {
        var text = raw
        if (removeTail) {
            when {
                text.endsWith("\n\n") -> text = text.substring(0, text.length - 2)
                text.endsWith("\n") -> text = text.substring(0, text.length - 1)
            }
        }
        return when {
            text.startsWith("\n\n") -> if (text.length != 2) text.substring(2) else ""
            text.startsWith("\n") -> if (text.length != 1) text.substring(1) else ""
            else -> text
        }
    }

    /**
     * The retryable result is computed and then discarded.
     */
    override fun reportError(e: Exception) {
        isRetryable(e)
    }

    /**
     * Gson-style factory that returns a new, empty TreeMap on each call. Keys must be mutually
     * comparable once entries are added.
     */
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    companion object {
        @JvmField
        var initialized = false

        /**
         * Starts null and is set on the first splitByLines call.
         */
        @JvmField
        var typeface: Typeface? = null

        /**
         * Two distinct instances; since the class has no instance state they act the same.
         */
        @JvmField
        val INSTANCE = ParagraphSplitter()

        @JvmField
        val INSTANCE2 = ParagraphSplitter()

        /**
         * Shared zero-length arrays, safe to reuse because an empty array cannot be changed.
         */
        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * Returns a uniform value from the inclusive range and throws for an empty one such as
         * 5..1. For 1..6 it calls nextInt(1, 7).
         */
        @JvmStatic
        fun randomInt(range: IntRange): Int {
            val random = Random.Default
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            // nextInt's upper bound is exclusive, so last + 1 would overflow at Int.MAX_VALUE. The
            // range is then shifted down by one and the result shifted back up. The full Int range
            // falls to plain nextInt().
            return if (range.last < Int.MAX_VALUE) {
                random.nextInt(range.first, range.last + 1)
            } else if (range.first > Int.MIN_VALUE) {
                random.nextInt(range.first - 1, range.last) + 1
            } else {
                random.nextInt()
            }
        }

        /**
         * Maps index 0, 1 and 2 to 1, 2 and 3; any other index, negative ones included, returns 1.
         */
        @JvmStatic
        fun typeForIndex(index: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                val ordinal = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (ordinal == index) {
                    return value
                }
            }
            return 1
        }

        /** Returns the index of [value], or the bitwise complement of its insertion point. */
        @JvmStatic
        fun binarySearch(array: IntArray, size: Int, value: Int): Int {
            var hi = size - 1
            var lo = 0
            while (lo <= hi) {
                // The unsigned shift keeps the midpoint right even if lo + hi passes
                // Int.MAX_VALUE.
                val mid = (lo + hi) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    lo = mid + 1
                    continue
                }
                // Reached only when midValue is not less than value, so this test means the two
                // are equal.
                if (midValue <= value) {
                    return mid
                }
                hi = mid - 1
            }
            // A miss returns -(insertionPoint + 1). Searching [1, 3, 5] for 4 ends with lo 2 and
            // returns -3.
            return lo.inv()
        }

        /** Returns the index of [value], or the bitwise complement of its insertion point. */
        @JvmStatic
        fun binarySearch(array: LongArray, size: Int, value: Long): Int {
            var hi = size - 1
            var lo = 0
            while (lo <= hi) {
                val mid = (lo + hi) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    lo = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                hi = mid - 1
            }
            return lo.inv()
        }

        /**
         * Null-safe equality: two nulls are equal, and a null never equals a non-null.
         */
        @JvmStatic
        fun equal(a: Any?, b: Any?): Boolean {
            return a === b || a != null && a == b
        }

        /**
         * Rounds need * 4 bytes up to the smallest 2^shift - 12 that fits, and returns that as an
         * element count. Need 10 is 40 bytes, rounded to 52, giving 13; need 0 gives 1. A negative
         * product, from a negative need or from need * 4 wrapping, fits the first candidate and
         * also gives 1.
         */
        @JvmStatic
        fun idealIntArraySize(need: Int): Int {
            var bytes = need * 4
            for (shift in 4 until 32) {
                val candidate = (1 shl shift) - 12
                if (bytes <= candidate) {
                    bytes = candidate
                    break
                }
            }
            return bytes / 4
        }

        /**
         * Same rounding for 8-byte elements. Need 10 is 80 bytes, rounded to 116, and 116 / 8
         * truncates to 14.
         */
        @JvmStatic
        fun idealLongArraySize(need: Int): Int {
            var bytes = need * 8
            for (shift in 4 until 32) {
                val candidate = (1 shl shift) - 12
                if (bytes <= candidate) {
                    bytes = candidate
                    break
                }
            }
            return bytes / 8
        }
    }
}
