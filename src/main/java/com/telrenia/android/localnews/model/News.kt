/*
 * Holds a news article that Gson fills from server JSON using the SerializedName keys, and that
 * Android passes between components as a Parcelable. Some server values, namely the hot comment,
 * cover list and custom info, are kept both as objects and as JSON strings (hotCommentJson,
 * coverListJson, customInfoJson), with paired methods converting each way through the shared
 * getGson(). Helper methods classify the article, format counters, parse the image size and
 * compare a fresh copy with a stored one. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, and id and isLast come last.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.tencent.mmkv.MMKV
import java.math.RoundingMode
import java.text.DecimalFormat
import app.util.getGson
import app.runtime.AppUtils

/**
 * Primary constructor takes the 45 persisted values in the exact order that the no-arg and Parcel
 * constructors pass them positionally, so inserting, removing or reordering a parameter means
 * updating both secondary constructors and writeToParcel.
 */
class News(
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("title") var title: String = "",
    @SerializedName("org_img_url") val orgImgUrl: String = "",
    @SerializedName("img_url") val imgUrl: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("link_url") var linkUrl: String = "",
    val author: String = "",
    /**
     * 本地新建立字段：标记类型
     */
    var type: String = "",
    var newsType: String = "",
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("publish_time") val publishTime: Long,
    @SerializedName("video_url") val videoId: String = "",
    @SerializedName("media_id") val mediaId: Int = 0,
    @SerializedName("media_name") var mediaName: String = "",
    @SerializedName("media_icon") var mediaIconUrl: String = "",
    @SerializedName("media_follow") var followed: Int = 0,
    @SerializedName("comment_count") var commentCount: Int = 0,
    var isRead: Int = 0,
    var isShown: Int = 0,
    @SerializedName("media_home_url") var mediaHomeUrl: String = "",
    @SerializedName("content_total_length") val contentLength: Int = 0,
    var fullContent: String? = "",
    @SerializedName("voice_url") val voiceId: String = "",
    var pushShown: Int = 0,
    @SerializedName("thumbnail_url") val thumbnailUrl: String = "",
    var topicId: String = "",
    var duplicateShow: Int = 0,
    @SerializedName("hot_word_flag") var hotWordFlag: Int = 0,
    @SerializedName("share_count") var shareCount: Int = 0,
    var isLiked: Int = 0,
    @SerializedName("read_count") var readCount: Int = 0,
    var createTime: Long,
    var updateTime: Long,
    @SerializedName("tags") var tags: String,
    @SerializedName("category_id") var categoryId: Int,
    @SerializedName("area_keywords") var areaKeywords: String,
    @SerializedName("src_image_wh") var imageSize: String,
    var hotCommentJson: String,
    @SerializedName("is_web_view") var isWebView: Int,
    var articleTag: String,
    var coverListJson: String,
    var customInfoJson: String,
    @SerializedName("hot_tags") var hotTags: String,
    @SerializedName("category_tags") var categoryTags: String,
    @SerializedName("push_group") var pushGroup: Int
) : Parcelable {
    //来自服务器
    @SerializedName("hot_comment")
    var hotComment: Comment? = null

    //来自服务器
    @SerializedName("hot_flag")
    var isHot :Int = 0

    // Kept only in memory: it is not written to the Parcel, and its size is compared in
    // isEntityNewsChange; coverListToJson serializes it into the string form.
    @SerializedName("cover_list")
    var coverList: List<String> = ArrayList()

    // In-memory custom info; isCustomNewsForPush checks it before falling back to parsing
    // customInfoJson, and it is not parcelled.
    @SerializedName("custom_info")
    var customInfo: CustomInfo? = null

    // Local id separate from newsId; it is parcelled after all constructor fields and appears in
    // titleIdString and toUpdateString, but not in equals or hashCode.
    var id: Long = 0
    // Parcelled as a single byte (1 or 0) and compared in isEntityNewsChange, but excluded from
    // equals.
    var isLast = false
    // Set when the object is created, including after unparcelling, because it is not written to
    // the Parcel; getContentSame uses the other news's loadTime to measure that copy's age.
    var loadTime: Long = System.currentTimeMillis() //当前对象创建时间
    // Not written to the Parcel, so an unparcelled copy starts with an empty list.
    var imageContents: ArrayList<String>? = ArrayList()


    // Passes empty strings and zeros for every positional parameter, so a News built this way has
    // newsId 0 and publishTime 0 until fields are set.
    constructor() : this(
        0, "", "", "", "", "", "", "", "", 0, 0, "",
        0, "", "", 0, 0, 0, 0, "", 0, "", "", 0, "", "", 0, 0, 0,
        0, 0, 0, 0, "", 0, "", "", "", 0, "", "", "", "", "", 0
    ) {
        // Resets the in-memory, non-parcelled fields to fresh values after primary construction.
        loadTime = System.currentTimeMillis()
        imageContents = ArrayList()
        coverList = ArrayList()
    }

    // Each read matches a write in writeToParcel position by position; a null string read back
    // becomes "", so a null fullContent turns into "" after a round trip.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
        // These two values are read after the primary-constructor reads because writeToParcel
        // appends them after pushGroup.
        id = parcel.readLong()
        isLast = parcel.readByte() != 0.toByte()
    }

    // Splits long content into a preview: for a 1200-character content, content keeps the first
    // 800 characters and fullContent gets all 1200; content of 800 or fewer characters is copied
    // whole into fullContent.
    fun detailNewsSetContent() {
        if (content.length > 800) {
            val full = content
            content = content.subSequence(0, 800).toString()
            this.fullContent = full
        } else {
            this.fullContent = content
        }
    }

    fun liked() = isLiked == 1

    // Maps cover and media kind to a layout code: with a cover, video gives 3, voice 5 and
    // otherwise 2; without a cover, video gives 4, voice 6 and otherwise 1. Video is checked
    // before voice, so news with both ids is treated as video.
    fun getContentType(): Int {
        if (hasCover()) {
            return when {
                isVideoNews() -> 3
                isVoiceNews() -> 5
                else -> 2
            }
        } else if (isVideoNews()) {
            return 4
        }
        return if (isVoiceNews()) 6 else 1
    }

    // Joins the raw tag string and area keywords with ", ", for example tags "a,b" and keywords
    // "city" give "a,b, city".
    fun getReportKeyword() = "$tags, $areaKeywords"

    // Returns null both when coverListJson is empty and when Gson fails to parse it, so callers
    // cannot tell a missing list from a malformed one.
    fun getCoverListFromJson(): List<String>? {
        if (TextUtils.isEmpty(coverListJson)) return null
        return try {
            val gson = getGson()
            gson.fromJson<List<String>>(coverListJson, object : TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    // Unlike getCoverListFromJson there is no catch here, so malformed customInfoJson makes Gson
    // throw to the caller.
    fun getCustomInfoFromJson(): CustomInfo? {
        if (TextUtils.isEmpty(customInfoJson)) return null
        val gson = getGson()
        return gson.fromJson(customInfoJson, object : TypeToken<CustomInfo>() {}.type)
    }

    // Splits the comma-separated tags and trims each piece, dropping empty ones: " a , ,b " yields
    // ["a", "b"].
    fun getNewsTagsForDetail(): MutableList<String> {
        val tagslist: MutableList<String> = ArrayList()
        val tags = tags.trim()
        if (!TextUtils.isEmpty(tags)) {
            val tagsArray = tags.split(",").toTypedArray()
            for (tag in tagsArray) {
                val tag = tag.trim()
                if (!TextUtils.isEmpty(tag)) tagslist.add(tag)
            }
        }
        return tagslist
    }

    // Serializes the in-memory coverList, so an empty list produces "[]", not an empty string.
    fun coverListToJson(): String {
        val gson = getGson()
        return gson.toJson(coverList)
    }

    // Returns "" when customInfo is null, which getCustomInfoFromJson later treats as no info.
    fun customInfoToJson(): String {
        if (customInfo == null) return ""
        val gson = getGson()
        return gson.toJson(customInfo)
    }

    // An in-memory customInfo decides alone and needs both a non-empty title and a non-empty
    // content; otherwise customInfoJson is parsed, and an empty string gives false.
    fun isCustomNewsForPush(): Boolean {
        if (customInfo != null) {
            val title = customInfo!!.title
            val content = customInfo!!.content
            return customInfo!!.title.length > 0 && customInfo!!.content.length > 0
        }
        if (getCustomInfoFromJson() == null) {
            return false
        }
        // Parses the JSON a second time instead of reusing the first result; a parse failure
        // throws here just as in getCustomInfoFromJson.
        val customInfo = getCustomInfoFromJson()
        return customInfo == null || (customInfo.title.isNotEmpty() && customInfo.content.isNotEmpty())
    }

    // Compares this freshly loaded copy against the stored dbNews and returns false only when
    // every check below holds. Counters may shrink without counting as an update: likeCount 10
    // against a stored 12 passes, but 13 against 12 returns true. A type of "favor" always counts
    // as an update.
    fun isNewUpdate(dbNews: News): Boolean {
        // The stored side keeps its hot comment only as JSON, so it is parsed before being
        // compared with this copy's in-memory hotComment.
        val hotCommentFromJson = dbNews.getHotCommentFromJson()
        if (dbNews.publishTime == publishTime &&
            likeCount <= dbNews.likeCount &&
            shareCount <= dbNews.shareCount &&
            readCount <= dbNews.readCount &&
            type != "favor" &&
            tags == dbNews.tags &&
            areaKeywords == dbNews.areaKeywords &&
            imageSize == dbNews.imageSize &&
            commentCount == dbNews.commentCount &&
            hotComment == hotCommentFromJson &&
            coverListJson == dbNews.coverListJson
        ) {
            return false
        }
        return true
    }

    fun getNewsTags(): MutableList<String> {
        return getNewsTagsForDetail()
    }

    // True when either image URL is non-empty; getCover uses the same two fields, preferring
    // orgImgUrl.
    fun hasCover(): Boolean {
        return if (TextUtils.isEmpty(orgImgUrl) && TextUtils.isEmpty(imgUrl)) false else true
    }

    // Relative time text comes from AppUtils.formatTimeAgo, given publishTime as stored.
    fun getPublish(context: Context): String {
        return AppUtils.formatTimeAgo(context, publishTime)
    }

    fun isVideoNews(): Boolean {
        return !TextUtils.isEmpty(videoId)
    }

    // Web-style news counts as non-text even if it has no video or voice id.
    fun isTextNews(): Boolean {
        return !isVideoNews() && !isVoiceNews() && !isWebStyle()
    }

    fun isVoiceNews(): Boolean {
        return !TextUtils.isEmpty(voiceId)
    }

    fun isWebStyle(): Boolean {
        return isWebView != 0
    }

    // Compares the server-reported total length with the characters held in content; after
    // detailNewsSetContent truncates to 800, a contentLength of 1200 still makes this true.
    private fun canReadMoreInApp(): Boolean {
        return contentLength > content.length
    }

    // Asks for the full body only when more text exists and fullContent is still empty, so once
    // detailNewsSetContent has filled fullContent from non-empty content this returns false.
    fun needLoadFullContent(): Boolean {
        return canReadMoreInApp() && !fillFullContent()
    }

    fun fillFullContent(): Boolean {
        return !TextUtils.isEmpty(fullContent)
    }


    fun getCover(): String {
        return if (!TextUtils.isEmpty(orgImgUrl)) orgImgUrl else if (!TextUtils.isEmpty(imgUrl)) imgUrl else ""
    }

    // Counts under 1000 are returned as plain digits; otherwise the value is divided by 1000 or
    // 1000000 and shown with one decimal rounded down, so 1999 becomes "1.9k" and 2500000 becomes
    // "2.5M". DecimalFormat follows the default locale, so the decimal separator may be a comma.
    fun getFormatShare(): String {
        var unit: String
        var base: Double
        if (shareCount < 1000) {
            base = 1.0
            unit = ""
        } else if (1000 <= shareCount && shareCount < 1000000) {
            base = 1000.0
            unit = "k"
        } else {
            base = 1000000.0
            unit = "M"
        }
        val df = DecimalFormat("0.0")
        df.roundingMode = RoundingMode.DOWN
        val format = df.format(shareCount / base)
        return if (shareCount < 1000) shareCount.toString() else "$format$unit"
    }

    // Same scaling as getFormatShare applied to readCount, for example 999999 gives "999.9k"
    // because rounding is DOWN instead of up to "1000.0k".
    fun getFormatRead(): String {
        var unit: String
        var base: Double
        if (readCount < 1000) {
            base = 1.0
            unit = ""
        } else if (1000 <= readCount && readCount < 1000000) {
            base = 1_000.0
            unit = "k"
        } else {
            base = 1_000_000.0
            unit = "M"
        }
        val df = DecimalFormat("0.0")
        df.roundingMode = RoundingMode.DOWN
        val format = df.format(readCount / base)
        return if (readCount < 1000) readCount.toString() else "$format$unit"
    }

    // Out-of-range indexes give null; otherwise the entry's first space-separated token is
    // returned trimmed, so "a.jpg extra" gives "a.jpg".
    fun getCoverByIndex(index: Int): String? {
        if (index < 0 || index >= coverList.size) return null
        try {
            return coverList[index].split(" ").toTypedArray()[0].trim()
        } catch (e: Exception) {

        }
        return null
    }

    // Counter suffix appended by toString, starting on a new line.
    private fun shareLikeRead(): String {
        val sb = StringBuilder()
        sb.append("\nshareCount: ")
        sb.append(shareCount)
        sb.append(", likeCount: ")
        sb.append(likeCount)
        sb.append(", isLike:")
        sb.append(isLiked)
        sb.append(", readCount: ")
        sb.append(readCount)
        sb.append(" ")
        return sb.toString()
    }

    // Parses imageSize as "width*height", so "640*360" gives Point(640, 360). A missing "*", a
    // zero side or a non-numeric part gives null; the parts are not trimmed individually, so "640
    // * 360" fails parseInt and also yields null.
    fun getCoverImageSize(): Point? {
        if (TextUtils.isEmpty(imageSize)) return null
        try {
            val imageSize = imageSize.trim()
            if ((imageSize.contains("*"))) {
                val size = imageSize.split("*").toTypedArray()
                if (size.size > 1 && Integer.parseInt(size[0]) != 0 && Integer.parseInt(size[1]) != 0) {
                    return Point(Integer.parseInt(size[0]), Integer.parseInt(size[1]))
                }
            }
            return null
        } catch (e: Exception) {
        }
        return null
    }

    // No exception handling, so malformed hotCommentJson throws; isNewUpdate calls this on the
    // stored news and would fail in the same way.
    fun getHotCommentFromJson(): Comment? {
        if (TextUtils.isEmpty(hotCommentJson)) return null
        val gson = getGson()
        return gson.fromJson(hotCommentJson, object : TypeToken<Comment?>() {}.type)
    }

    // Returns "" for a missing comment, matching the empty check in getHotCommentFromJson.
    fun hotCommentToJson(): String {
        if (hotComment == null) return ""
        val gson = getGson()
        return gson.toJson(hotComment)
    }

    // Looks only at fullContent, not content, for an image tag, so the result stays false until
    // fullContent is filled, for example by detailNewsSetContent.
    fun isContentShouldSplitImages(): Boolean {
        return if (TextUtils.isEmpty(this.fullContent)) {
            false
        } else this.fullContent!!.contains("<image src=\"")
    }

    fun isNewsImageContent(): Boolean {
        return isContentShouldSplitImages()
    }

    fun getNewsImageContentType(): String {
        return if (isNewsImageContent()) "1" else "0"
    }

    // Reads the browser mode from the default MMKV instance, treating any read failure as mode 0;
    // it returns true only for mode 2 on news that is not video and has a cover.
    fun noPicModeHasCover(): Boolean {
        var negativeMode = 0
        try {
            negativeMode = MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (negativeMode == 2 && !isVideoNews() && hasCover()) true else false
    }

    // Hashes exactly the fields that equals compares, so newsId, id, read state and most counters
    // are ignored; most of these fields are vars, so changing one while the object sits in a
    // hash-based collection changes its hash.
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + orgImgUrl.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + linkUrl.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + newsType.hashCode()
        result = 31 * result + likeCount
        result = 31 * result + publishTime.hashCode()
        result = 31 * result + voiceId.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + mediaId
        result = 31 * result + mediaName.hashCode()
        result = 31 * result + mediaIconUrl.hashCode()
        result = 31 * result + followed
        result = 31 * result + commentCount
        result = 31 * result + mediaHomeUrl.hashCode()
        result = 31 * result + contentLength
        result = 31 * result + shareCount
        result = 31 * result + isLiked
        return result
    }

    // Log-oriented summary; shareLikeRead appends the counters on a following line.
    override fun toString(): String {
        return "News(newsId=" + newsId +
                ", mediaId=" + mediaId +
                ", newsType=" + newsType +
                ", contentLength = " + contentLength +
                ", title='" + title +
                ", publishTime=" + publishTime +
                ", isRead=" + isRead +
                ", isShown=" + isShown +
                ", isLast=" + isLast +
                ", loadTime=" + loadTime +
                "') " + shareLikeRead()
    }

    // Log string that includes the local id alongside newsId and title.
    fun titleIdString(): String {
        val sb = StringBuilder()
        sb.append("News(newsId=")
        sb.append(newsId)
            .append(", " + "id = ")
            .append(id)
            .append(", title='")
            .append(title)
            .append("' ")
            .append("mediaId=")
            .append(mediaId)
            .append(", newsType=")
            .append(newsType)
            .append(",  publishTime=")
            .append(publishTime)
            .append(", isRead=")
            .append(isRead)
            .append(')')
        return sb.toString()
    }


    // Log string focused on link, media name and type, for tracing updates.
    fun toUpdateString(): String {
        val sb = StringBuilder()
        sb.append("News(newsId=")
        sb.append(newsId)
        sb.append(", " + "id = ")
        sb.append(id)
        sb.append(", title='")
        sb.append(title)
            .append("' ").append("linkUrl=")
            .append(linkUrl)
            .append(", mediaName=").append(mediaName)
            .append(", type=").append(type)
            .append(",  publishTime=")
            .append(publishTime)
            .append(", isRead=")
            .append(isRead)
            .append(')')
        return sb.toString()
    }

    // Compact log string that includes isLast and loadTime.
    fun shortToString(): String {
        val sb = StringBuilder()
        sb.append("News(newsId=")
        sb.append(newsId)
            .append(", mediaId=")
            .append(mediaId)
            .append(", newsType=")
            .append(newsType)
            .append(",  publishTime=")
            .append(publishTime)
            .append(", isRead=")
            .append(isRead)
            .append(", isLast=")
            .append(isLast)
            .append(", loadTime=")
            .append(loadTime)
            .append(", title='")
            .append(title)
            .append("')")
        return sb.toString()
    }

    // True when any displayed field differs, including isLast, hotComment and the number of
    // covers; cover URLs with the same count are not compared.
    private fun isEntityNewsChange(news: News): Boolean {
        return if (title != news.title ||
            orgImgUrl != news.orgImgUrl ||
            imgUrl != news.imgUrl ||
            contentLength != news.contentLength ||
            isLast != news.isLast ||
            videoId != news.videoId ||
            voiceId != news.voiceId ||
            shareCount != news.shareCount ||
            likeCount != news.likeCount ||
            commentCount != news.commentCount || !(tags == news.tags) ||
            !(areaKeywords == news.areaKeywords) || hotComment != news.hotComment || coverList.size != news.coverList.size
        ) {
            true
        } else false
    }

    // Buckets ages into whole hours using integer division by 3600000 ms: this news's age measured
    // now, and the other news's age at its own loadTime. With publish at 10:00, now 12:30 (bucket
    // 2) and the other loaded at 11:59 (bucket 1), the result is false. True needs matching
    // buckets and no entity change.
    fun getContentSame(news: News): Boolean {
        var needCheck = true
        if ((System.currentTimeMillis() - publishTime) / 3600000L != (news.loadTime - news.publishTime) / 3600000L || isEntityNewsChange(
                news
            )
        ) {
            needCheck = false
        }
        return needCheck
    }

    // Copies from this object into origin, not the reverse, covering the body text and media
    // header fields a detail load fills in.
    fun copyDetailInfo(origin: News) {
        origin.fullContent = fullContent
        origin.content = content
        origin.mediaName = mediaName
        origin.mediaIconUrl = mediaIconUrl
        origin.mediaHomeUrl = mediaHomeUrl
        origin.followed = followed
    }

    // Two News objects with different newsId values are equal if these 21 fields match; keep this
    // list in step with hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is News) return false
        if (title != other.title) return false
        if (orgImgUrl != other.orgImgUrl) return false
        if (imgUrl != other.imgUrl) return false
        if (content != other.content) return false
        if (linkUrl != other.linkUrl) return false
        if (author != other.author) return false
        if (type != other.type) return false
        if (newsType != other.newsType) return false
        if (likeCount != other.likeCount) return false
        if (publishTime != other.publishTime) return false
        if (voiceId != other.voiceId) return false
        if (videoId != other.videoId) return false
        if (mediaId != other.mediaId) return false
        if (mediaName != other.mediaName) return false
        if (mediaIconUrl != other.mediaIconUrl) return false
        if (followed != other.followed) return false
        if (commentCount != other.commentCount) return false
        if (mediaHomeUrl != other.mediaHomeUrl) return false
        if (contentLength != other.contentLength) return false
        if (shareCount != other.shareCount) return false
        if (isLiked != other.isLiked) return false
        return true
    }

    // Estimates storage as UTF-8 byte lengths of selected strings plus fixed widths, 8 per Long
    // and 4 per Int, adding 68 bytes in all; with every string empty the result is 68. Characters
    // outside ASCII take several bytes each, and fullContent is not counted.
    fun deduceStorageSize(): Int {
        var result = 0
        val utf8 = Charsets.UTF_8
        result += title.toByteArray(utf8).size + 8//Long newId
        result += orgImgUrl.toByteArray(utf8).size
        result += thumbnailUrl.toByteArray(utf8).size
        result += imgUrl.toByteArray(utf8).size
        result += content.toByteArray(utf8).size
        result += linkUrl.toByteArray(utf8).size
        result += author.toByteArray(utf8).size
        result += type.toByteArray(utf8).size
        result += newsType.toByteArray(utf8).size + 4 + 8 //likeCount
        result += videoId.toByteArray(utf8).size + 8
        result += voiceId.toByteArray(utf8).size + 4
        result += mediaName.toByteArray(utf8).size
        result += mediaIconUrl.toByteArray(utf8).size + 4 + 4 + 4 //commentCount
        result += mediaHomeUrl.toByteArray(utf8).size + 4 + 4 + 4 + 4 + 4 + 4
        result += tags.toByteArray(utf8).size
        result += areaKeywords.toByteArray(utf8).size
        result += hotCommentJson.toByteArray(utf8).size
        result += customInfoJson.toByteArray(utf8).size
        return result
    }


    // A companion object named CREATOR is exposed as the static CREATOR field that Android looks
    // up to rebuild parcelled News objects.
    companion object CREATOR : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel): News {
            return News(parcel)
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }


    // Order here is the wire format and must match the Parcel constructor read for read; id and
    // isLast must stay after pushGroup because the constructor body reads them last.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(newsId)
            writeString(title)
            writeString(orgImgUrl)
            writeString(imgUrl)
            writeString(content)
            writeString(linkUrl)
            writeString(author)
            writeString(type)
            writeString(newsType)
            writeInt(likeCount)
            writeLong(publishTime)
            writeString(videoId)
            writeInt(mediaId)
            writeString(mediaName)
            writeString(mediaIconUrl)
            writeInt(followed)
            writeInt(commentCount)
            writeInt(isRead)
            writeInt(isShown)
            writeString(mediaHomeUrl)
            writeInt(contentLength)
            writeString(fullContent)
            writeString(voiceId)
            writeInt(pushShown)
            writeString(thumbnailUrl)
            writeString(topicId)
            writeInt(duplicateShow)
            writeInt(hotWordFlag)
            writeInt(shareCount)
            writeInt(isLiked)
            writeInt(readCount)
            writeLong(createTime)
            writeLong(updateTime)
            writeString(tags)
            writeInt(categoryId)
            writeString(areaKeywords)
            writeString(imageSize)
            writeString(hotCommentJson)
            writeInt(isWebView)
            writeString(articleTag)
            writeString(coverListJson)
            writeString(customInfoJson)
            writeString(hotTags)
            writeString(categoryTags)
            writeInt(pushGroup)
            writeLong(id)
            writeByte(if (isLast) 1 else 0)
        }
    }

    // No file descriptors are written, so the flags are 0.
    override fun describeContents(): Int {
        return 0
    }

}
