/*
 * Binds the first-paragraph row of a news detail list: the paragraph text, the media source header
 * with its follow button, and either a cover image or an embedded video web view. bindParagraph
 * switches on the paragraph's status string. fillMediaSourceInfo fills the source header once,
 * guarded by sourceInfoFilled. bindNewsMedia either loads the cover through Glide into
 * CoverImageTarget, which scales the bitmap to the padded screen width, or moves the displayConfig
 * web view into the media container and loads the video. VideoReadyListener then hides the cover
 * overlay. Clicks and failed image loads go out through onClickListener and onFailLoadImage as
 * numeric codes.
 */
package app.news.holder2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsFirstParagraphContentBinding
import app.newsdetail2.NewsDetailNavigator
import app.webview.VideoWebView
import androidx.core.content.ContextCompat
import app.utils.NewsViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The third lambda argument is used as an action code, not an adapter position: 2002, 2003 and
 * 2006 for clicks, and 6 for a failed cover load. displayConfig is a single web view that
 * bindNewsMedia moves into this row's container.
 */
class NewsFirstParagraphViewHolder(
    val activity: FragmentActivity,
    val binding: ItemNewsFirstParagraphContentBinding,
    val onClickListener: (view: View, data: Any?, position: Int) -> Unit,
    val onFailLoadImage: (view: View, data: Any?, position: Int) -> Unit,
    val fallbackView: View?,
    var displayConfig: VideoWebView?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set to true once the web view has been attached and given the video URL. Nothing in this
     * class resets it, so later bindNewsMedia calls only re-inject the play script.
     */
    var videoLoaded = false

    /**
     * Bound to the application context, so these requests follow the application lifecycle rather
     * than the activity's.
     */
    private val glide = Glide.with(NewsApplication.instance)

    var noOpAction: () -> Unit = NoOpCallback

    /**
     * A shared no-op, so noOpAction never needs to be null.
     */
    object NoOpCallback : () -> Unit {
        override fun invoke() {
            // Do nothing
        }
    }

    /**
     * Written by bindParagraph and read by bindNewsMedia. When browser mode 2 is stored, the cover
     * is shown only while this is true.
     */
    var fullContentMode = false

    /**
     * Set before any asynchronous fetch starts, so a second call made while the fetch is still
     * running does not start another one.
     */
    var sourceInfoFilled = false

    /** The row view reported for exposure tracking. */
    val trackedView: View get() = binding.root

    /**
     * An unrecognised status changes nothing except fullContentMode. Each branch touches only some
     * views, so the other views keep whatever an earlier bind left on this recycled row.
     */
    fun bindParagraph(paragraph: ParagraphModel.FirstParagraph, fullContentMode: Boolean) {
        this.fullContentMode = fullContentMode
        when {
            "full_is_loaded" == paragraph.status -> {
                binding.actionMore.visibility = View.GONE
                binding.newsContent.text = paragraph.paragraph
                // Removes any line cap, so the whole paragraph is shown.
                binding.newsContent.maxLines = Int.MAX_VALUE
                fillMediaSourceInfo(paragraph.news)
            }
            "read_source" == paragraph.status -> {
                binding.actionMore.visibility = View.GONE
            }
            "loading_full" == paragraph.status -> {
                // Swaps the expand icon for the Lottie animation while the full text loads.
                binding.expandName.text = activity.getString(R.string.App_Full_Content_Loading)
                binding.actionMore.visibility = View.VISIBLE
                binding.expandIcon.visibility = View.GONE
                binding.lottieView.visibility = View.VISIBLE
            }
            "status_compliance" == paragraph.status -> {
                binding.actionMore.visibility = View.GONE
                // Replaces the last three characters with "..." so the length stays the same. For
                // example, "Hello world" (11 characters) becomes "Hello wo...". Text of three
                // characters or fewer is shown unchanged.
                binding.newsContent.text = if (paragraph.paragraph.length > 3) {
                    paragraph.paragraph.subSequence(0, paragraph.paragraph.length - 3).toString() + "..."
                } else {
                    paragraph.paragraph
                }
            }
            "change_follow" == paragraph.status -> {
                // Only the follow button is refreshed; the text views keep their current content.
                updateFollowButton(paragraph.news)
            }
        }
    }

    /**
     * Sizes the media container to the cover's aspect ratio at the padded screen width, and builds
     * a rounded c1_1 background with the loading icon centred on it. It returns null for a null
     * context, a zero dimension, or a missing icon resource.
     */
    fun createCoverPlaceholder(context: Context?, originWidth: Int, originHeight: Int): LayerDrawable? {
        lateinit var coverPlaceHolder: LayerDrawable
        lateinit var loadDrawable: Drawable

        if (context == null) {
            return null
        }
        if (originHeight == 0 || originWidth == 0) {
            return null
        }

        val placeholder = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)

        val screenWidth = NewsViewUtils.getScreenSize(context).x - NewsViewUtils.dpToPx(16) * 2f

        // Float division is needed here: for a 800x600 image, 600 / 800 in integers would be 0 and
        // collapse the container.
        val ratio = originHeight / originWidth.toFloat()

        // Example, assuming dpToPx(16) is 48: a 1080 px screen gives a width of 984, and an
        // 800x600 cover gives a ratio of 0.75 and a height of 738.
        val screenHeight = (ratio * screenWidth).toInt()

        // This runs before the placeholder-null check, so the container is resized even when the
        // method returns null.
        binding.flyMediaContainer.layoutParams.height = screenHeight

        loadDrawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.c1_1))
            cornerRadius = NewsViewUtils.dpToPx(4).toFloat()
        }

        if (placeholder == null) {
            return null
        } else {
            // Equal insets on opposite sides leave an 80 dp box for the icon in the centre. With
            // 80 dp as 240 px and the 984x738 box above, the insets are 372 horizontally and 249
            // vertically.
            val startX = (screenWidth - NewsViewUtils.dpToPx(80)) / 2f
            val startY = (screenHeight - NewsViewUtils.dpToPx(80)) / 2f

            coverPlaceHolder = LayerDrawable(arrayOf(loadDrawable, placeholder))
                .apply {
                    setLayerInset(1, startX.toInt(), startY.toInt(), startX.toInt(), startY.toInt())
                }
        }
        return coverPlaceHolder
    }

    /**
     * When mediaHomeUrl is empty, the icon and name are fetched through the repository on the IO
     * dispatcher and applied on Main if the result is non-null; the follow button is not updated
     * on this path. Otherwise the fields on News are used directly and the follow button is
     * refreshed.
     */
    fun fillMediaSourceInfo(news: News) {
        // Filled once; the adapter clears sourceInfoFilled when the display config changes.
        if (sourceInfoFilled) return
        sourceInfoFilled = true
        when {
            news.mediaHomeUrl.isNullOrEmpty() -> {
                // lifecycleScope cancels the fetch when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val mediaInfo = NewsDetailNavigator.newsRepository.getMediaInfo(news.mediaId)
                    withContext(Dispatchers.Main) {
                        mediaInfo?.let {
                            if (activity != null) {
                                glide.load(it.iconUrl)
                                    .placeholder(R.drawable.menu_icon_bg)
                                    .into(binding.sourceIcon)
                                binding.sourceName.text = it.mediaName
                            }
                        }
                    }
                }
            }
            else -> {
                glide.load(news.mediaIconUrl)
                    .placeholder(R.drawable.menu_icon_bg)
                    .into(binding.sourceIcon)

                binding.sourceName.text = news.mediaName

                updateFollowButton(news)
            }
        }
    }

    /**
     * Only followed == 1 shows the Following state in colour t4. Any other value, including 0,
     * shows Follow in colour c5.
     */
    fun updateFollowButton(news: News) {
        when (news.followed) {
            1 -> {
                binding.actionFollow.text = binding.actionFollow.context.getString(R.string.App_Following)
                binding.actionFollow.setTextColor(
                    ContextCompat.getColor(
                        binding.actionFollow.context,
                        R.color.t4
                    )
                )

            }
            else -> {
                binding.actionFollow.text = binding.actionFollow.context.getString(R.string.App_Common_Follow)
                binding.actionFollow.setTextColor(ContextCompat.getColor(binding.actionFollow.context, R.color.c5))
            }
        }
    }

    /**
     * Before the first video load, video news shows the cover overlay and a loader, while other
     * news shows or hides the cover. Video news then gets the shared web view attached and loaded.
     * Once videoLoaded is true, each later call only re-injects the play script.
     */
    fun bindNewsMedia(news: News) {
        if (!this.videoLoaded) {
            if (news.isVideoNews()) {
                binding.layoutImage.visibility = View.VISIBLE
                binding.layoutImage.bringToFront()
                binding.loading.visibility = View.VISIBLE
                // With a 0x0 size, createCoverPlaceholder returns null whenever the news has a
                // cover size, so loadCoverImage falls back to the big_news_loading placeholder.
                loadCoverImage(binding.newsImage, 0, 0, news, onFailLoadImage)
            } else {
                if (!news.hasCover()) {
                    binding.flyMediaContainer.visibility = View.GONE
                } else {

                    // A failed MMKV read counts as mode 0, which always shows the cover.
                    val browserMode = try {
                        MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }

                    if (browserMode == 2 && !fullContentMode) {
                        binding.flyMediaContainer.visibility = View.GONE
                    } else {
                        binding.flyMediaContainer.visibility = View.VISIBLE
                        // A missing size becomes 0x0. loadCoverImage then sees a null cover size
                        // and uses NewsViewUtils.buildLoadingPlaceholder instead.
                        val size = news.getCoverImageSize() ?: Point(0, 0)
                        loadCoverImage(
                            binding.newsImage, size.x, size.y, news,
                            onFailLoadImage
                        )
                    }
                }
                binding.loading.visibility = View.GONE
            }

            if (news.isVideoNews()) {
                val videoUrl = news.videoId
                if (!videoLoaded) {
                    // Registered before loadUrl, so the listener is in place when the page reports
                    // that it is ready.
                    displayConfig?.setProgressListener(
                        VideoReadyListener(
                            this,
                            videoUrl
                        )
                    )

                    try {
                        displayConfig?.apply {
                            // A View can have only one parent, and addView throws
                            // IllegalStateException otherwise. The web view is therefore detached
                            // from whichever container held it before.
                            if (parent != null) {
                                (parent as ViewGroup).removeView(this)
                            }
                        }
                        val layoutParams1 = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        binding.flyMediaContainer.addView(displayConfig, layoutParams1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Set even if attaching threw, so the attach is not retried on the next bind.
                    videoLoaded = true

                    displayConfig?.loadUrl(videoUrl)
                    // Puts the cover overlay back above the newly added web view until
                    // VideoReadyListener hides it.
                    binding.layoutImage.bringToFront()
                }
                loadVideoUrl(videoUrl)
            }
        } else {
            loadVideoUrl(news.videoId)
        }
    }

    /**
     * Does nothing for a null view or null news, and hides the view when orgImgUrl is empty. The
     * original URL is preferred unless this news ID is already in failedImageNewsIds, in which
     * case imgUrl is used. fromOrgUrl records which URL was chosen, so a failure can exclude the
     * original URL on later binds. Any Throwable thrown while the request is set up is swallowed.
     */
    @SuppressLint("CheckResult")
    fun loadCoverImage(
        view: ShapeableImageView?,
        originWidth: Int,
        originHeight: Int,
        news: News?,
        onFailLoadImage: ((view: View, data: Any?, position: Int) -> Unit)?
    ) {
        if (view == null) {
            return
        }
        if (news == null) {
            return
        }

        try {
            if (news.orgImgUrl.isNullOrEmpty()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE

                var imageUrl: String
                var fromOrgUrl = false
                if (!news.orgImgUrl.isEmpty() && !NewsViewUtils.failedImageNewsIds.contains(news.newsId)) {
                    imageUrl = news.orgImgUrl
                    fromOrgUrl = true
                } else {
                    imageUrl = news.imgUrl
                }

                // Start time is passed to the target so the load duration can be tracked.
                val startTime = System.currentTimeMillis()

                val requestBuilder  = Glide.with(NewsApplication.instance)
                    .asBitmap()
                    .load(imageUrl)

                val coverImageSize = news.getCoverImageSize()
                // With no known cover size, a generic loading drawable is used. Otherwise a sized
                // placeholder is built, which also resizes the container.
                val loadDrawable: Drawable? = if (coverImageSize == null) {
                    NewsViewUtils.buildLoadingPlaceholder(view.context)
                } else {
                    createCoverPlaceholder(view.context, originWidth, originHeight)
                }

                if (loadDrawable == null) {
                    requestBuilder.placeholder(R.drawable.big_news_loading)
                } else {
                    requestBuilder.placeholder(loadDrawable)
                }

                // DiskCacheStrategy.ALL caches both the source data and the transformed result.
                requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(CoverImageTarget(news, view, fromOrgUrl, startTime, onFailLoadImage,  coverImageSize, this))
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Non-video covers are wrapped in a RippleDrawable with a translucent20 ripple for touch
     * feedback; video covers are set plainly. When a cover size is known, the bitmap is scaled to
     * the padded screen width; otherwise NewsViewUtils.createScaledDrawable does the scaling.
     */
    private class CoverImageTarget(
            private val news: News,
            private val view: ShapeableImageView,
            private val fromOrgUrl: Boolean,
            private val startTime: Long,
            private val onFail: ((view: View, data: Any?, position: Int) -> Unit)?,
            private val point: Point?,
            private val holder: NewsFirstParagraphViewHolder) : CustomTarget<Bitmap>() {
        /**
         * Puts the placeholder back when Glide clears the request, so the view stops drawing a
         * bitmap that Glide may reuse.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            try {
                view.setImageDrawable(placeholder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            try {
                if (news.isVideoNews()) {
                    view.setImageDrawable(placeholder)
                } else {
                    val rippleColor = ColorStateList.valueOf(
                        ContextCompat.getColor(view.context, R.color.translucent20)
                    )
                    view.setImageDrawable(
                        RippleDrawable(
                            rippleColor,
                            placeholder, null
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Success is tracked before the drawable is built, so it is recorded even if scaling
            // throws.
            NewsViewUtils.trackImageLoadEvent(startTime, false, 0L, "detail", true)
            try {
                resource.toString()

                val scaleDrawable: Drawable? = if (point != null) {
                    holder.scaleCoverBitmap(view, resource)
                } else {
                    NewsViewUtils.createScaledDrawable(view, resource)
                }

                // For non-video news a null drawable leaves the placeholder in place, while video
                // news gets null set directly.
                if (news.isVideoNews()) {
                    view.setImageDrawable(scaleDrawable)
                } else if (scaleDrawable != null) {
                    view.setImageDrawable(
                        RippleDrawable(
                            ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.translucent20)),
                            scaleDrawable,
                            null
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A failure on the original URL adds the news ID to failedImageNewsIds, so the next
         * loadCoverImage for it uses imgUrl. Failure is then reported to onFail with code 6.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (fromOrgUrl) {
                NewsViewUtils.failedImageNewsIds.add(news.newsId)
            }
            NewsViewUtils.trackImageLoadEvent(startTime, true, news.id, "detail", true)

            onFail?.invoke(view, news, 6)
        }
    }

    /**
     * Scales the bitmap to the padded screen width while keeping its aspect ratio. For example, a
     * 1200x900 bitmap with a width of 984 gives a ratio of 0.75 and a 984x738 bitmap, made without
     * filtering. It returns null only when both the width and height are zero.
     */
    private fun scaleCoverBitmap(view: ImageView, resource: Bitmap): BitmapDrawable? {

        val ratio = resource.height / resource.width.toFloat()
        val screenWidth = NewsViewUtils.getScreenSize(view.context).x - NewsViewUtils.dpToPx(16) * 2f
        val screenHeight = (ratio * screenWidth).toInt()

        var scaleDrawable: BitmapDrawable? = null
        if (screenWidth == 0f && screenHeight == 0) {
            return null
        } else {
            val thumbExtractor = Bitmap.createScaledBitmap(
                resource,
                screenWidth.toInt(),
                screenHeight,
                false
            )
            scaleDrawable = BitmapDrawable(NewsApplication.instance.resources, thumbExtractor)
        }

        return scaleDrawable
    }

    fun loadVideoUrl(videoUrl: String) {
        if (videoUrl.contains("www.youtube.com")) {
            try {
                displayConfig?.loadUrl("javascript:(function() { " +
                        "document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click()" +
                        " })()");
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                displayConfig?.loadUrl(
                    "javascript:(function() { " +
                            "var videoList = document.getElementsByTagName('video');" +
                            "videoList[0].setAttribute('autoplay', true) }" +
                            ")()"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
