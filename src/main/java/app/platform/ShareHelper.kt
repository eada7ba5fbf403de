/*
 * Holds styleable attribute arrays alongside device and sharing helpers. The brand checks reduce
 * Build.BRAND through getTrimmedBrand and then match substrings. The TTS gate combines a reflected
 * OS-brand probe, Google service availability and an MMKV flag. createShareBundle builds Facebook
 * platform share bundles on top of createContentBundle. encodeToIntArray depends on
 * normalizeWhitespace, and both, like getMlCacheDir, go through CrashShieldHandler, so a thrown
 * error yields null instead of propagating.
 */
package app.platform

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.share.internal.ShareInternalUtility
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideoContent
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import java.io.File
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.flow.FlowCollector
import pay.PayHelper

object ShareHelper {

    /**
     * Entry i of each array lines up with index i of a TypedArray obtained with it, so reordering
     * entries changes which attribute every index reads.
     */
    val expandableTextAttrs = intArrayOf(
        R.attr.expandAction,
        R.attr.expandActionColor,
        R.attr.expandSwitch,
        R.attr.limitedMaxLines,
        R.attr.originalText,
        R.attr.showUnLimit
    )

    val likeButtonAttrs = intArrayOf(
        R.attr.like_style,
    )

    val menuAttrs = intArrayOf(
        R.attr.menu_icon,
        R.attr.menu_mode,
        R.attr.menu_name,
        R.attr.menu_right_text_show,
        R.attr.menu_under_line,
    )

    val permissionMenuAttrs = intArrayOf(
        R.attr.permission_menu_desc,
        R.attr.permission_menu_icon,
        R.attr.permission_menu_icon_bg,
        R.attr.permission_menu_icon_tint,
        R.attr.permission_menu_name,
        R.attr.permission_menu_open,
    )

    val shareImageAttrs = intArrayOf(
        R.attr.share_image_name,
        R.attr.share_image_src,
        R.attr.share_image_tint,
    )

    val shareAttrs = intArrayOf(
        R.attr.share_name,
        R.attr.share_src,
        R.attr.share_tint,
    )

    val scrollbarAttrs = intArrayOf(
        R.attr.scrollbarAlwaysShow,
        R.attr.scrollbarAutoThumbLength,
        R.attr.scrollbarDefaultThumbTint,
        R.attr.scrollbarDefaultTrackTint,
        R.attr.scrollbarDelayBeforeAutoHideDuration,
        R.attr.scrollbarDraggable,
        R.attr.scrollbarMinThumbLength,
        R.attr.scrollbarOrientation,
        R.attr.scrollbarThumbDrawable,
        R.attr.scrollbarThumbLength,
        R.attr.scrollbarThumbLengthByTrackRatio,
        R.attr.scrollbarTrackDrawable
    )

    val fontAttrs = intArrayOf(
        R.attr.fontBackground,
        R.attr.fontFootRuleColor,
        R.attr.fontFootRuleSize,
        R.attr.fontLargeImageSize,
        R.attr.fontProgress,
        R.attr.fontReduceImageSize,
        R.attr.fontThumbColor,
        R.attr.fontThumbEnableColor,
        R.attr.fontThumbEnableFootColor,
        R.attr.fontThumbFootColor,
        R.attr.fontThumbShadowColor,
        R.attr.fontThumbSize
    )


    /**
     * 是否可以使用 TTS（文字转语音）功能。
     * 条件：
     * 1. 当前不是鸿蒙系统
     * 2. Google Play 服务可用
     * 3. MMKV 配置 isPlayTTS = true
     */
    fun isTtsEnabled(): Boolean {
        val isHuaweiDevice: Boolean = try {
            // Reflection keeps this working on devices without the class: a missing class or
            // method throws and is caught as false.
            val cls = Class.forName("com.huawei.system.BuildEx")
            // invoke gets the Class object as its receiver, which only works because getOsBrand is
            // called as a static method.
            val brand = cls.getMethod("getOsBrand").invoke(cls)
            if (brand != null) "harmony".equals(brand.toString(), ignoreCase = true) else false
        } catch (throwable: Throwable) {
            false
        }

        // 非鸿蒙且 Google Play 服务可用时才读取配置
        if (!isHuaweiDevice && PayHelper.isGoogleServiceAvailable()) {
            val isPlayTtsEnabled = try {
                // The default is true, so a device that never stored isPlayTTS gets TTS enabled;
                // an exception while reading turns it off instead.
                MMKV.defaultMMKV().decodeBool("isPlayTTS", true)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            return isPlayTtsEnabled
        }

        // Reached when the OS brand probe matched or Google services are unavailable.
        return false
    }

    var pendingList: ArrayList<*>? = null

    fun createShareBundle(
        callId: UUID,
        shareContent: ShareContent<*, *>,
        shouldFailOnDataError: Boolean
    ): Bundle? {
        // Link content gets only the common keys, photo content adds a photo URL list, and video
        // or any other subtype yields null, which callers must handle.
        return when (shareContent) {
            is ShareLinkContent -> {
                createContentBundle(shareContent, shouldFailOnDataError)
            }

            is SharePhotoContent -> {
                val photoContent = shareContent as SharePhotoContent
                // A null from getPhotoUrls becomes an empty list, so photo bundles always carry
                // the PHOTOS key, possibly empty.
                val photos: List<String> = ShareInternalUtility.getPhotoUrls(photoContent, callId) ?: emptyList()
                val photoUrls: ArrayList<String> =
                    ArrayList<String>(photos)
                val photoBundle = createContentBundle(photoContent, shouldFailOnDataError)
                photoBundle.putStringArrayList("com.facebook.platform.extra.PHOTOS", photoUrls)
                photoBundle
            }

            is ShareVideoContent -> {
                null
            }

            else -> null
        }
    }

    fun createContentBundle(
        shareContent: ShareContent<*, *>,
        shouldFailOnDataError: Boolean
    ): Bundle {
        val originBundle: Bundle = Bundle()
        Utility.putUri(originBundle, "com.facebook.platform.extra.LINK", shareContent.contentUrl)
        Utility.putNonEmptyString(originBundle, "com.facebook.platform.extra.PLACE", shareContent.placeId)
        Utility.putNonEmptyString(originBundle, "com.facebook.platform.extra.REF", shareContent.ref)
        // Written unconditionally, so the key is present even when the value is false.
        originBundle.putBoolean(
            "com.facebook.platform.extra.DATA_FAILURES_FATAL",
            shouldFailOnDataError
        )
        val peopleIds: List<String>? = shareContent.peopleIds
        // An empty peopleIds leaves the FRIENDS key absent rather than storing an empty list.
        if (peopleIds != null && !peopleIds.isEmpty()) {
            originBundle.putStringArrayList(
                "com.facebook.platform.extra.FRIENDS",
                ArrayList<String>(peopleIds)
            )
        }
        return originBundle
    }

    /**
     * 执行 function；出错时把 refrence 作为 suppressed 异常附加后重新抛出
     */
    suspend fun <T> suspendBlock(
        collector: FlowCollector<T>,
        function: suspend (FlowCollector<T>, Throwable?) -> Unit,
        refrence: Throwable?
    ) {
        try {
            function(
                collector,
                refrence
            )
        } catch (t: Throwable) {
            // The identity check is needed because Throwable.addSuppressed throws
            // IllegalArgumentException when a throwable would suppress itself; otherwise refrence
            // rides along on the new error so neither is lost.
            if (refrence != null && refrence !== t) {
                t.addSuppressed(refrence)
            }
            throw t
        }
    }


    /**
     * 获取去掉首尾空白并删除所有空白字符后的 Build.BRAND，为 null 时返回空串
     */
    fun getTrimmedBrand(): String {
        val brand: String? = Build.BRAND // 可能为 null（非常少见）
        var result = ""

        if (brand != null) {
            // 自实现 trim，等价于 String.trim()
            var startIndex = 0
            var endIndex = brand.length - 1
            var startedTrim = false

            while (startIndex <= endIndex) {
                val checkIndex = when {
                    !startedTrim -> startIndex
                    else -> endIndex
                }
                val c = brand[checkIndex]
                // Any char with code 32 or lower counts as whitespace, the same rule String.trim
                // uses.
                val isWhitespace = c <= ' '

                // The first phase moves startIndex forward to the first visible char, then the
                // second phase moves endIndex back. For example, " Mi x " ends with start 1 and
                // end 4, giving "Mi x".
                if (!startedTrim) {
                    if (!isWhitespace) {
                        startedTrim = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!isWhitespace) break
                    endIndex--
                }
            }

            // For an all-whitespace brand startIndex ends at length and endIndex at length-1, so
            // this yields an empty string rather than throwing.
            val trimmed = brand.subSequence(startIndex, endIndex + 1).toString()
            // 删除剩余的所有空白字符
            result = Pattern.compile("\\s*").matcher(trimmed).replaceAll("")
        }

        return result
    }




    /**
     * 获取 ML 模型缓存目录（/files/facebook_ml/）
     * 如果不存在则自动创建
     */
    fun getMlCacheDir(): File? {
        // When this check is true nothing is touched and null is returned; errors below are passed
        // to CrashShieldHandler.handleThrowable and also give null.
        if (CrashShieldHandler.isObjectCrashing(ShareHelper::class.java)) return null

        try {
            val context: Context = FacebookSdk.getApplicationContext()

            val dir = File(context.getFilesDir(), "facebook_ml/")

            // exists() is tested first because mkdirs() returns false for a directory that is
            // already there.
            if (!dir.exists() && !dir.mkdirs()) {
                // 无法创建目录
                return null
            }
            return dir
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ShareHelper::class.java)
            return null
        }
    }


    /**
     * 判断是否为华为（包含荣耀）设备
     * - 会识别 BRAND 中包含 "huawei" 或 "honor" 的情况
     */
    fun isHuaweiOrHonor(): Boolean {

        // The brand already has no whitespace, so this is a lowercase substring test: any brand
        // containing either token matches.
        val b = getTrimmedBrand().trim { it <= ' ' }.lowercase(Locale.getDefault())

        return b.contains("huawei") || b.contains("honor")
    }

    fun isOppo(): Boolean {

        // Substring match on the lowercased brand, same as the other brand checks.
        val b = getTrimmedBrand().trim { it <= ' ' }.lowercase(Locale.getDefault())

        return b.contains("oppo")
    }


    fun isVivo(): Boolean {
        // Substring match on the lowercased brand, same as the other brand checks.
        val b = getTrimmedBrand().trim { it <= ' ' }.lowercase(Locale.getDefault())

        return b.contains("vivo")
    }


    /**
     * 判断是否为小米/Redmi 设备
     */
    fun isXiaomiOrRedmi(): Boolean {
        // Either token anywhere in the lowercased brand counts.
        val brand: String = getTrimmedBrand().trim { it <= ' ' }.lowercase(Locale.getDefault())

        return brand.contains("xiaomi") || brand.contains("redmi")
    }


    /**
     * 对字符串进行规范化空白处理：
     * 1. trim() 去掉首尾空白
     * 2. \s+ → 空格
     */
    fun normalizeWhitespace(str: String): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null

        try {
            // Example: "  a \t b\n" trims to "a \t b", splits on whitespace runs into [a, b] and
            // joins as "a b". Empty or all-whitespace input splits to one empty string and returns
            // "".
            val t = str.trim { it <= ' ' }

            val compressed = t.split(Regex("\\s+"))
            return TextUtils.join(" ", compressed.toTypedArray())

        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            return null
        }
    }


    /**
     * 将字符串编码为 IntArray（UTF-8 → int）
     */
    fun encodeToIntArray(texts: String): IntArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null

        try {
            // The output length is always 128: text is cut to its first 128 UTF-8 bytes, which can
            // split a multibyte char, and shorter text is zero-padded.
            val result = IntArray(128)

            val normalized = normalizeWhitespace(texts)
            // If normalizeWhitespace returns null because its own shield is active, !! throws, and
            // the catch below turns that into a null result.
            val bytes = normalized!!.toByteArray(Charset.forName("UTF-8"))

            for (i in 0 until 128) {
                result[i] = if (i < bytes.size) {
                    // Masking with 0xFF maps signed bytes to 0..255. For example, "é" encodes as
                    // 0xC3 0xA9 and is stored as 195, 169.
                    bytes[i].toInt() and 0xFF
                } else {
                    0
                }
            }
            return result
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            return null
        }
    }

}
