/*
 * Shared view helpers for the news screens: tap and prompt throttling, sharing and clipboard copy,
 * pixel and screen-size maths, Glide loading of news cover images, the privacy and terms link
 * text, layout animations, toasts and WebView force-dark. The object's timestamp fields and
 * failedImageNewsIds are process-wide state that every caller shares, so one throttle call can
 * block a later one made elsewhere. Image binding follows one path: pick a URL, attach a
 * placeholder (often the cached layered drawable from buildLoadingPlaceholder), start the Glide
 * request, and in its listener record load timings through trackImageLoadEvent or
 * reportImageLoadEvent into NewsApplication.imageLoadTimes and NewsApplication.imageLoadList.
 */
package app.utils

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.NewsStyleBinding
import image.blur.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.ImageLoadBean
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.isActive
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location2.CityLocator
import network.NetworkUtils
import app.news.paragraph.ParagraphSplitter
import androidx.appcompat.app.AppCompatDelegate
import toast.ToastManager
import toast.ToastStrategy
import toaststyle.OffsetToastStyle
import webfeature.WebFeature
import webfeature.WebFeatureType
import websettings.ForceDarkSettings

object NewsViewUtils {
    /**
     * Time of the last accepted event, shared by isRapidRepeatTap, isRepeatWithinSecond,
     * handleBackPressed and applyDayNightMode, so any one of them can cause another to report a
     * repeat.
     */
    var lastEventTime: Long = 0

    // Last resident-notice refresh (PushNotifyTask) and last screen-on (ScreenStateReceiver).
    var lastLoadTime: Long = 0
    var lastToastTime: Long = 0
    var lastTapTime: Long = 0
    var lastPromptTime: Long = 0

    /**
     * newsId values whose preferred image URL failed; later binds of the same news switch to the
     * other URL. bindNewsImage and bindNewsCover share this set, and nothing here removes entries.
     */
    val failedImageNewsIds = HashSet<Long>()

    @JvmStatic
    fun isRapidRepeatTap(): Boolean {
        // A repeat is a gap of 1 to 299 ms since the last accepted event, and a repeat does not
        // move the timestamp. Example: accepted at 1000, tap at 1200 gives 200, a repeat; tap at
        // 1400 gives 400, accepted and stored. A gap of zero or less counts as a new event.
        val tapTime = System.currentTimeMillis()
        return if (tapTime - lastEventTime in 1..299) true else {
            lastEventTime = tapTime
            false
        }
    }

    /** True when the back press comes too soon after the last accepted event and is dropped. */
    fun handleBackPressed(): Boolean = isRapidRepeatTap()

    /**
     * Same rule as isRapidRepeatTap with a 1 to 1000 ms window, on the same lastEventTime field.
     */
    fun isRepeatWithinSecond(): Boolean {
        val clickTime = System.currentTimeMillis()
        return if (clickTime - lastEventTime in 1..1000) true else {
            lastEventTime = clickTime
            false
        }
    }

    /**
     * Uses its own lastPromptTime, so it only throttles against itself: a second call within 1 to
     * 9999 ms of the last accepted one returns true.
     */
    fun isRecentPrompt(): Boolean {
        val promptTime = System.currentTimeMillis()
        return if (promptTime - lastPromptTime in 1..9999) true else {
            lastPromptTime = promptTime
            false
        }
    }

    /**
     * Uses its own lastTapTime with a 1 to 100 ms window, independent of lastEventTime.
     */
    fun isDuplicateTap(): Boolean {
        val clickTime = System.currentTimeMillis()
        return if (clickTime - lastTapTime in 1..100) true else {
            lastTapTime = clickTime
            false
        }
    }

    /**
     * Does nothing if either argument is null; the share screen gets the news id under the key
     * EXTRA_KEY_AUTO_ID.
     */
    fun startShareActivity(context: Context?, news: News?) {
        context ?: return
        news ?: return
        val intent = Intent(context, ShareAppActivity::class.java)
        intent.putExtra("EXTRA_KEY_AUTO_ID", news.id)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws when startActivity is called.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Copies the view's current text as plain text, labelled with the context's toString, and
     * confirms with a toast. Any exception is printed, and then no toast appears.
     */
    fun copyTextToClipboard(context: Context?, textView: TextView?) {
        textView ?: return
        context ?: return
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(context.toString(), textView.text.toString())
            clipboard.setPrimaryClip(clip)
            showTextToast(context.getString(com.telrenia.android.localnews.en.R.string.App_Copyed))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts with Resources.getSystem() metrics, so no Context is needed. Example: at density
     * 2.75, 16 dp gives 44 px.
     */
    @JvmStatic
    fun dpToPx(dp: Number): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * Loads an image into Glide's cache so an image paragraph shown later needs no download.
     */
    fun preloadImage(url: String) {
        Glide.with(NewsApplication.helper.getContext()).load(url).preload()
    }

    /**
     * On API 30 and up it returns the current window bounds; below that it returns the display's
     * real size. If no WindowManager is found the point stays 0,0, and any exception gives 1080 by
     * 1920.
     */
    fun getScreenSize(context: Context) = Point().apply {
        try {
            val windowManager = context.getSystemService(WindowManager::class.java) ?: return@apply
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                val bounds = windowMetrics.bounds
                x = bounds.width()
                y = bounds.height()
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay?.getRealSize(this)
            }
        } catch (e: Exception) {
            x = 1080
            y = 1920
        }
    }

    /**
     * Level 1 uses textSize as given and each further level adds 2 sp: textSize 16 at level 3
     * gives 20 sp. spacing is in sp, converted to px and added as extra line spacing with a
     * multiplier of 1.
     */
    fun setTextSizeAndSpacing(view: TextView, level: Int, textSize: Int, spacing: Int) {
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (textSize + (level - 1) * 2).toFloat()
        )
        view.setLineSpacing(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spacing.toFloat(), Resources.getSystem().displayMetrics
            ), 1.0f
        )
    }

    /**
     * Scales the bitmap to the screen width minus 16 dp on each side, keeping its aspect ratio.
     * Example: 1080 px screen at density 2.75 gives width 992; an 800 by 600 bitmap has ratio
     * 0.75, so height is 744. Returns null for an empty bitmap or a zero result.
     */
    fun createScaledDrawable(imageView: ImageView, resource: Bitmap): BitmapDrawable? {
        if (resource.height <= 0 || resource.width <= 0) {
            return null
        }
        val ratio = resource.height / resource.width.toFloat()
        val width = getScreenSize(imageView.context).x - dpToPx(16) * 2f
        val height = (width * ratio).toInt()
        // a scaled bitmap needs both sides above zero
        if (width == 0f || height == 0) {
            return null
        }
        val outB = Bitmap.createScaledBitmap(resource, width.toInt(), height.toInt(), false)
        return BitmapDrawable(imageView.context.resources, outB)
    }

    /**
     * Replaces the system Copy only after Select All has been chosen in the same selection
     * session. Copy then puts the whole article (title, newline, body) on the clipboard. No
     * callback is installed when RomUtils.isMiui reports true.
     */
    fun enableCopySelectionMenu(textView: TextView, news: News) {
        if (RomUtils.isMiui(textView.context)) {
            return
        }
        textView.customSelectionActionModeCallback = object : ActionMode.Callback {
            // Set by Select All and cleared when the action mode ends, so a partial selection in a
            // new session is copied by the system as usual.
            private var copyEnabled = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = true
            override fun onDestroyActionMode(mode: ActionMode?) {
                copyEnabled = false
            }

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = true

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                when (item?.itemId) {
                    android.R.id.selectAll -> {
                        copyEnabled = true
                    }
                    android.R.id.copy -> {
                        if (copyEnabled) {
                            // When fillFullContent is true the body comes from ParagraphSplitter
                            // with image paragraphs left out; otherwise the raw content field is
                            // used.
                            val contentText = if (news.fillFullContent()) {
                                news.title + "\n" + ParagraphSplitter.INSTANCE.buildTextWithoutImages(news)
                            } else {
                                news.title + "\n" + news.content
                            }
                            try {
                                val clipboard =
                                    textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip =
                                    ClipData.newPlainText(textView.context.toString(), contentText)
                                clipboard.setPrimaryClip(clip)
                                // Closing the mode and clearing focus drops the selection handles.
                                // Returning true tells the system the copy was handled here.
                                mode?.finish()
                                textView.clearFocus()
                                return true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().log("setPrimaryClip crash")
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }

                        }
                    }
                }
                // Reached for every other item, for Copy without a prior Select All, and when
                // setPrimaryClip threw; false lets the system perform its default action.
                return false
            }
        }
    }

    /**
     * Reads the saved DAY_NIGHT_MODE flag and applies AppCompat night mode 2 (yes) or 1 (no). The
     * call is dropped when isRapidRepeatTap reports a repeat, and that check also updates the
     * shared lastEventTime.
     */
    fun applyDayNightMode() {
        if (isRapidRepeatTap()) {
            return
        }
        var nightMode = false
        try {
            // If MMKV is unavailable or the read throws, nightMode stays false and day mode is
            // applied.
            nightMode = MMKV.defaultMMKV()!!.decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (nightMode) {
                // Sets the mode only when it differs, so an unchanged preference does not make
                // AppCompat apply the same mode to running activities again.
                if (AppCompatDelegate.getDefaultNightMode() != 2) {
                    AppCompatDelegate.setDefaultNightMode(2)
                }
            } else {
                if (AppCompatDelegate.getDefaultNightMode() != 1) {
                    AppCompatDelegate.setDefaultNightMode(1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The timestamp is captured per call, so each view is debounced on its own, unlike the shared
     * fields above. Clicks less than 500 ms after the last accepted one are ignored; the first
     * click always passes because the start value is 0.
     */
    fun setDebouncedClickListener(view: View, listener: (View?) -> Unit) {
        var lastClickTime = 0L
        view.setOnClickListener(object : View.OnClickListener {
            private val intervalTime = 500L
            override fun onClick(p0: View?) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= intervalTime) {
                    lastClickTime = currentTime
                    listener.invoke(p0)
                }
            }
        })
    }

    /**
     * Builds the Glide request for orgImgUrl on the IO dispatcher and switches to Main for into,
     * because Glide must start a load into a view on the main thread. Nothing is launched once the
     * scope is no longer active.
     */
    fun loadFallbackImage(news: News?, imageView: ImageView?, lifecycleScope: LifecycleCoroutineScope, resId: Int) {
        if (news == null) {
            return
        }
        imageView ?: return
        if (lifecycleScope.isActive) {
            lifecycleScope.launch(Dispatchers.IO) {
                val startTime = System.currentTimeMillis()
                val glide = Glide.with(imageView.context)
                    .load(news.orgImgUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Failure is counted through reportImageLoadEvent. Returning true
                            // stops Glide from handing the failure to the target, so the
                            // placeholder stays in view.
                            reportImageLoadEvent(
                                startTime, news.id, "common", true
                            )
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Success is counted with the news id, so any time stored by an
                            // earlier failed attempt is added in. Returning false lets Glide set
                            // the image on the view.
                            trackImageLoadEvent(
                                startTime, false, news.id, "common", true
                            )
                            return false
                        }
                    })
                // The big loading resource is swapped for the layered placeholder from
                // buildLoadingPlaceholder when it can be built; any other resId is used directly.
                if (resId == com.telrenia.android.localnews.en.R.drawable.big_news_loading) {
                    val drawable = buildLoadingPlaceholder(imageView.context)
                    if (drawable == null) {
                        glide.placeholder(resId)
                    } else {
                        glide.placeholder(drawable)
                    }
                } else {
                    glide.placeholder(resId)
                }
                val builder = glide.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                withContext(Dispatchers.Main) {
                    builder.into(imageView)
                }
            }

        }
    }


    /**
     * Same load as the lifecycleScope form, through the caller's RequestManager, so the request
     * follows that manager's lifecycle.
     */
    fun loadFallbackImage(news: News?, imageView: ImageView?, requestManager: RequestManager, holderResId: Int) {
        news ?: return
        imageView ?: return
        val startTime = System.currentTimeMillis()
        // Unlike the lifecycleScope version, everything runs on the calling thread, which must be
        // the main thread for into. Listener results and placeholder choice match that version,
        // with a 300 ms shorter crossfade not applied: this one also fades over 500 ms.
        val glide = requestManager
            .load(news.orgImgUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    reportImageLoadEvent(startTime, news.id, "common", true)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    trackImageLoadEvent(startTime, false, news.id, "common", true)
                    return false
                }
            })
        val drawable = if (holderResId == com.telrenia.android.localnews.en.R.drawable.big_news_loading) {
            buildLoadingPlaceholder(imageView.context)
        } else {
            null
        }
        if (drawable == null) {
            glide.placeholder(holderResId)
        } else {
            glide.placeholder(drawable)
        }
        glide.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(imageView)
    }

    /**
     * Cache for buildLoadingPlaceholder. Built once, and the same instance is returned to every
     * later caller whatever context it passes.
     */
    var placeholderDrawable: LayerDrawable? = null

    /**
     * Layers a rounded background in color c1_1 under the loading icon, insetting the icon so it
     * is 80 dp square and centred in a box that is the card width wide and width / 1.7826 tall.
     * Example: 992 px width at density 2.75 gives horizontal insets of (992 - 220) / 2 = 386 and
     * vertical insets of about (556.5 - 220) / 2 = 168. Returns null for a null context or a
     * missing drawable.
     */
    fun buildLoadingPlaceholder(context: Context?): LayerDrawable? {
        if (context == null) {
            return null
        }
        if (placeholderDrawable == null) {
            val drawable =
                context.getDrawable(com.telrenia.android.localnews.en.R.drawable.icon_picture_loading) ?: return null
            val width = getScreenSize(context).x - dpToPx(16) * 2f
            val pictureWidth = (width / 1.7826f - dpToPx(80)) / 2
            val bgDrawable = GradientDrawable().apply {
                setColor(context.getColor(com.telrenia.android.localnews.en.R.color.c1_1))
                cornerRadius = dpToPx(4)
            }
            placeholderDrawable = LayerDrawable(arrayOf(bgDrawable, drawable)).apply {
                val pictureWidth1 = ((width - dpToPx(80)) / 2).toInt()
                setLayerInset(
                    1,
                    pictureWidth1,
                    pictureWidth.toInt(),
                    pictureWidth1,
                    pictureWidth.toInt()
                )
            }
        }
        return placeholderDrawable
    }

    /**
     * Hides both views when orgImgUrl is empty. Otherwise it shows the image and an overlay icon
     * (video, voice or none), loads it with centerCrop and full disk caching, and records the
     * timing. Any Throwable during setup is swallowed, and the views then keep whatever state was
     * already set.
     */
    fun bindNewsImage(
        create: ShapeableImageView?,
        view: AppCompatImageView?,
        news: News?,
        resId: Int,
        onFailLoadImage: ((View, Any, Int) -> Unit)?
    ) {
        create ?: return
        news ?: return
        try {
            if (TextUtils.isEmpty(news.orgImgUrl)) {
                create.visibility = GONE
                view?.visibility = GONE
                return
            }
            create.visibility = VISIBLE
            if (news.isVideoNews()) {
                view?.visibility = VISIBLE
                view?.setImageResource(com.telrenia.android.localnews.en.R.drawable.icon_video)
            } else if (news.isVoiceNews()) {
                view?.visibility = VISIBLE
                view?.setImageResource(com.telrenia.android.localnews.en.R.drawable.ic_audio_frequency_list)
            } else {
                view?.visibility = GONE
            }
            var isCover: Boolean
            // orgImgUrl is the preferred source and imgUrl the fallback. An empty orgImgUrl has
            // already returned above, so here the choice depends only on whether newsId is in
            // failedImageNewsIds.
            val imgUrl = if (news.orgImgUrl.length == 0 || failedImageNewsIds.contains(news.newsId)) {
                isCover = false
                news.imgUrl
            } else {
                isCover = true
                news.orgImgUrl
            }
            val startTime = System.currentTimeMillis()
            val glide = Glide.with(create.context).load(imgUrl)
            if (resId == com.telrenia.android.localnews.en.R.drawable.big_news_loading) {
                val drawable = buildLoadingPlaceholder(create.context)
                if (drawable == null) {
                    glide.placeholder(resId)
                } else {
                    glide.placeholder(drawable)
                }
            } else {
                glide.placeholder(resId)
            }
            glide
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Only a failure of the preferred URL marks the news, so a failing
                        // fallback does not switch the next bind back.
                        if (isCover) {
                            failedImageNewsIds.add(news.newsId)
                        }
                        // Only the first failure for this id, while no time is stored under
                        // common_<id>, records its elapsed time and calls onFailLoadImage with
                        // code 6. Later failures before a success do nothing more.
                        if (!NewsApplication.imageLoadTimes.containsKey("common_${news.id}")) {
                            trackImageLoadEvent(
                                startTime, true, news.id, "common", true
                            )
                            onFailLoadImage?.invoke(create, news, 6)
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Passing id 0L means no stored failure time is merged or removed, so a
                        // common_<id> entry left by a failure stays in imageLoadTimes.
                        trackImageLoadEvent(
                            startTime, false, 0L, "common", true
                        )
                        return false
                    }
                })
                .into(create)
        } catch (e: Throwable) {

        }

    }

    /**
     * Handles covers taller than wide, or square. A missing size or a landscape size (x > y) goes
     * to bindNewsImage instead. Here imgUrl is preferred and orgImgUrl is the fallback, the
     * reverse of bindNewsImage, while both use the same failed-id set.
     */
    fun bindNewsCover(
        create: ShapeableImageView?,
        mBlurBackgroundView: ShapeableImageView?,
        view: AppCompatImageView?,
        news: News?,
        resId: Int,
        onFailLoadImage: ((View, Any, Int) -> Unit)?
    ) {
        create ?: return
        news ?: return
        try {
            val size = news.getCoverImageSize()
            if (size == null || size.x > size.y) {
                bindNewsImage(create, view, news, resId, onFailLoadImage)
                return
            }
            if (TextUtils.isEmpty(news.orgImgUrl)) {
                create.visibility = GONE
                view?.visibility = GONE
                return
            }
            create.visibility = VISIBLE
            if (news.isVideoNews()) {
                view?.visibility = VISIBLE
                view?.setImageResource(com.telrenia.android.localnews.en.R.drawable.icon_video)
            } else if (news.isVoiceNews()) {
                view?.visibility = VISIBLE
                view?.setImageResource(com.telrenia.android.localnews.en.R.drawable.ic_audio_frequency_list)
            } else {
                view?.visibility = GONE
            }
            var isCover: Boolean
            val imgUrl = if (news.imgUrl.length == 0 || failedImageNewsIds.contains(news.newsId)) {
                isCover = false
                news.orgImgUrl
            } else {
                isCover = true
                news.imgUrl
            }
            val startTime = System.currentTimeMillis()
            val glide = Glide.with(create.context).load(imgUrl)
            if (resId == com.telrenia.android.localnews.en.R.drawable.big_news_loading) {
                val drawable = buildLoadingPlaceholder(create.context)
                if (drawable == null) {
                    glide.placeholder(resId)
                } else {
                    glide.placeholder(drawable)
                }
            } else {
                glide.placeholder(resId)
            }
            val url = imgUrl
            // The main view gets the image blurred through BlurTransformation; on success the same
            // URL is loaded unblurred into mBlurBackgroundView, if one was passed, and that view
            // is made visible.
            glide
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(
                    RequestOptions().transform(
                        BlurTransformation(
                            25,
                            3
                        )
                    )
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (isCover) {
                            failedImageNewsIds.add(news.newsId)
                        }
                        if (!NewsApplication.imageLoadTimes.containsKey("common_${news.id}")) {
                            trackImageLoadEvent(
                                startTime, true, news.id, "common", true
                            )
                            onFailLoadImage?.invoke(create, news, 6)
                        }
                        // As in bindNewsImage: mark the preferred URL as failed, report only the
                        // first failure per id, and keep the placeholder by returning true.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        trackImageLoadEvent(
                            startTime, false, 0L, "common", true
                        )
                        mBlurBackgroundView?.let {
                            it.visibility = VISIBLE
                            Glide.with(create.context).load(url).into(it)
                        }
                        return false
                    }
                })
                .into(create)
        } catch (e: Throwable) {

        }
    }

    /**
     * Inserts the privacy and terms titles into the welcome sentence and turns both into
     * underlined links in color t6. Each link opens PrivacyTermsActivity (true for privacy, false
     * for terms) and logs an event whose name depends on fromAbout.
     */
    fun setPrivacyTermsText(
        textView: TextView?,
        context: Context?,
        fromAbout: Boolean
    ) {
        if (context == null || textView == null) {
            return
        }
        val privacy = context.getString(com.telrenia.android.localnews.en.R.string.App_WelcomePrivatePolicy)
        val terms = context.getString(com.telrenia.android.localnews.en.R.string.App_WelcomeTermsOfService)
        val content = context.getString(com.telrenia.android.localnews.en.R.string.App_Welcome_Content, privacy, terms)
        val span = SpannableString(content)

        // indexOf finds the first occurrence, so if a title's text also appears earlier in the
        // sentence, the link lands there.
        val privacyStart = content.indexOf(privacy)
        val termsStart = content.indexOf(terms)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                PrivacyTermsActivity.start(context, true)
                if (fromAbout) {
                    if (!TextUtils.isEmpty("Me_About_Privacy_Click")) {
                        AnalyticsTracker.instance.track("Me_About_Privacy_Click", null)
                        val app = NewsApplication.appContext()
                        if (!TextUtils.isEmpty("Me_About_Privacy_Click")) {
                            AnalyticsTracker.logEvent(app, "Me_About_Privacy_Click", null)
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty("NewUserGuide_NewsPreference_Privacy_Click")) {
                        AnalyticsTracker.instance.track("NewUserGuide_NewsPreference_Privacy_Click", null)
                        val app = NewsApplication.appContext()
                        if (!TextUtils.isEmpty("NewUserGuide_NewsPreference_Privacy_Click")) {
                            AnalyticsTracker.logEvent(app, "NewUserGuide_NewsPreference_Privacy_Click", null)
                        }
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(com.telrenia.android.localnews.en.R.color.t6)
                ds.isUnderlineText = true
            }

        }

        val termsSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                PrivacyTermsActivity.start(context, false)
                if (fromAbout) {
                    if (!TextUtils.isEmpty("Me_About_Service_Click")) {
                        AnalyticsTracker.instance.track("Me_About_Service_Click", null)
                        val app = NewsApplication.appContext()
                        if (!TextUtils.isEmpty("Me_About_Service_Click")) {
                            AnalyticsTracker.logEvent(app, "Me_About_Service_Click", null)
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty("NewUserGuide_NewsPreference_Service_Click")) {
                        AnalyticsTracker.instance.track("NewUserGuide_NewsPreference_Service_Click", null)
                        val app = NewsApplication.appContext()
                        if (!TextUtils.isEmpty("NewUserGuide_NewsPreference_Service_Click")) {
                            AnalyticsTracker.logEvent(app, "NewUserGuide_NewsPreference_Service_Click", null)
                        }
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(com.telrenia.android.localnews.en.R.color.t6)
                ds.isUnderlineText = true
            }

        }

        // If either title is not found in the formatted sentence, the text is shown without links
        // rather than with spans at bad offsets.
        if (privacyStart < 0 || termsStart < 0) {
            textView.text = content
            return
        }
        span.setSpan(
            privacySpan,
            privacyStart,
            privacyStart + privacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            termsSpan,
            termsStart,
            termsStart + terms.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = span
    }

    @JvmStatic
    fun setLayoutAnimationStyle(viewGroup: ViewGroup, type: Int) {
        // -1 means no layout animation
        if (type == -1) return
        // Type 0, and any other value except -1, uses the slide-from-bottom animation; type 1 uses
        // the alpha animation.
        var controller: LayoutAnimationController? = null
        val context: Context = viewGroup.context
        when (type) {
            0 -> controller =
                AnimationUtils.loadLayoutAnimation(
                    context,
                    com.telrenia.android.localnews.en.R.anim.layout_animation_from_bottom
                )
            1 -> controller =
                AnimationUtils.loadLayoutAnimation(context, com.telrenia.android.localnews.en.R.anim.layout_animation_alpha)
            else -> controller =
                AnimationUtils.loadLayoutAnimation(
                    context,
                    com.telrenia.android.localnews.en.R.anim.layout_animation_from_bottom
                )
        }
        viewGroup.layoutAnimation = controller
        // Runs the animation on the group's next layout pass, so the children animate as they are
        // laid out.
        viewGroup.scheduleLayoutAnimation()
    }

    /**
     * Shows the article image area according to content type and the saved browser_mode_key value,
     * which is read as 0 if MMKV fails. Only types 2, 3 and 5 load a real cover, through
     * bindNewsCover with newsImageTop as the second image view. Types 4 and 6 show fixed video and
     * audio artwork. Any other type leaves the views as they were, so a reused binding keeps its
     * earlier visibility.
     */
    fun bindNewsContentImage(
        news: News?,
        binding: NewsStyleBinding?,
        onFailLoadImage: (View, Any, Int) -> Unit
    ) {
        news ?: return
        binding ?: return
        val browserMode = try {
            MMKV.defaultMMKV()!!.decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        // browser mode 2 hides all images
        when (news.getContentType()) {
            1 -> {
                binding.newsImageView.visibility = GONE
                binding.imgVideo.visibility = GONE
            }
            2, 3, 5 -> {
                if (browserMode == 2) {
                    binding.newsImageView.visibility = GONE
                } else {
                    binding.newsImageView.visibility = VISIBLE
                    bindNewsCover(
                        binding.newsImage,
                        binding.newsImageTop,
                        binding.imgVideo,
                        news,
                        com.telrenia.android.localnews.en.R.drawable.big_news_loading,
                        onFailLoadImage
                    )
                }
            }
            4 -> {
                if (browserMode == 2) {
                    binding.newsImageView.visibility = GONE
                } else {
                    binding.newsImageView.visibility = VISIBLE
                    binding.imgVideo.visibility = VISIBLE
                    binding.newsImage.setImageResource(com.telrenia.android.localnews.en.R.drawable.big_news_loading)
                    binding.imgVideo.setImageResource(com.telrenia.android.localnews.en.R.drawable.icon_video)
                }
            }
            6 -> {
                if (browserMode == 2) {
                    binding.newsImageView.visibility = GONE
                } else {
                    binding.newsImageView.visibility = VISIBLE
                    binding.imgVideo.visibility = VISIBLE
                    binding.newsImage.setImageResource(com.telrenia.android.localnews.en.R.drawable.hear_background)
                    binding.imgVideo.setImageResource(com.telrenia.android.localnews.en.R.drawable.ic_audio_frequency_list)
                }
            }
        }
    }

    /**
     * Gated by UpEventUtils.enabled. When start is true it only stores the elapsed ms under
     * "<tag>_<id>" for a later merge. Otherwise it adds and removes any stored time (when id is
     * not 0), rounds up to whole seconds, and counts the load as a success in
     * NewsApplication.imageLoadList.
     */
    fun trackImageLoadEvent(
        startTime: Long,
        start: Boolean,
        id: Long,
        tag: String,
        cover: Boolean
    ) {
        if (!UpEventUtils.enabled) {
            return
        }
        val newsType = if (cover) "CoverPicture" else "DetailsPicture"
        // Network type 2 is labelled Wifi; every other value counts as Other.
        val isWifi = if (NetworkUtils.getNetworkType(NewsApplication.appContext()) == 2) "Wifi" else "Other"
        val app = CityLocator.getFullCityName()
        var curTimestamp = System.currentTimeMillis() - startTime
        if (start) {
            val timeSec = Math.ceil(curTimestamp / 1000.0)
            NewsApplication.imageLoadTimes["${tag}_$id"] = curTimestamp
        } else {
            if (id != 0L) {
                val dTime = NewsApplication.imageLoadTimes["${tag}_$id"] ?: 0L
                val timeSec = Math.ceil(curTimestamp / 1000.0)
                curTimestamp += dTime
                NewsApplication.imageLoadTimes.remove("${tag}_$id")
            }
            // Example: a failed try stored 2300 ms and the retry took 1500 ms, so 3800 ms becomes
            // ceil(3.8) = 4 and the bucket is "4". Ten seconds or more go to "Morethan 10", and 0
            // ms gives "0".
            val timeSec = Math.ceil(curTimestamp / 1000.0)
            val infoSec =
                if (timeSec >= 10) {
                    "Morethan 10"
                } else {
                    timeSec.toInt().toString()
                }
            val imageLoadBeans = NewsApplication.imageLoadList
            val findEventInfos = mutableListOf<ImageLoadBean>()
            for (imageLoadBean in imageLoadBeans) {
                if (imageLoadBean.isUpEventSame(
                        newsType, infoSec, app, true, isWifi
                    )
                ) {
                    findEventInfos.add(imageLoadBean)
                }
            }
            // Only the first matching bean is counted, so the list holds one entry per type,
            // second bucket, city, success flag and network combination; a new combination starts
            // at count 1.
            if (findEventInfos.isNotEmpty()) {
                findEventInfos[0].let {
                    it.count++
                }
            } else {
                ImageLoadBean(
                    newsType, infoSec, 1, app, true, isWifi
                ).let {
                    NewsApplication.imageLoadList.add(it)
                }
            }
        }
    }

    /**
     * Counts a failed load in the same buckets as trackImageLoadEvent, with the success flag
     * false. When id is not 0, any stored time under "<tag>_<id>" is added and the key removed. It
     * never stores a new start time.
     */
    fun reportImageLoadEvent(
        startTime: Long,
        id: Long,
        tag: String,
        cover: Boolean
    ) {
        if (!UpEventUtils.enabled) {
            return
        }
        val newsType = if (cover) "CoverPicture" else "DetailsPicture"
        val isWifi = if (NetworkUtils.getNetworkType(NewsApplication.appContext()) == 2) "Wifi" else "Other"
        val app = CityLocator.getFullCityName()
        var curTimestamp = System.currentTimeMillis() - startTime
        if (id != 0L) {
            val dTime = NewsApplication.imageLoadTimes["${tag}_$id"] ?: 0L
            curTimestamp += dTime
            NewsApplication.imageLoadTimes.remove("${tag}_$id")
        }
        val timeSec = Math.ceil(curTimestamp / 1000.0)
        val infoSec =
            if (timeSec >= 10) {
                "Morethan 10"
            } else {
                timeSec.toInt().toString()
            }
        val imageLoadBeans = NewsApplication.imageLoadList
        val findEventInfos = mutableListOf<ImageLoadBean>()
        for (imageLoadBean in imageLoadBeans) {
            if (imageLoadBean.isUpEventSame(
                    newsType, infoSec, app, false, isWifi
                )
            ) {
                findEventInfos.add(imageLoadBean)
            }
        }
        if (findEventInfos.isNotEmpty()) {
            findEventInfos[0].let {
                it.count++
            }
        } else {
            ImageLoadBean(
                newsType, infoSec, 1, app, false, isWifi
            ).let {
                NewsApplication.imageLoadList.add(it)
            }
        }
    }

    @JvmStatic
    fun showIconToast(resId: Int) {
        // The style is reset before every toast because ToastManager.strategy is shared; this sets
        // a 70 dp x offset on it.
        val xOffset = dpToPx(70).toInt()
        (ToastManager.strategy as ToastStrategy).style =
            OffsetToastStyle(ToastManager.application, xOffset)
        ToastManager.showResource(resId)
    }

    @JvmStatic
    fun showTextToast(text: CharSequence?) {
        val xOffset = dpToPx(70).toInt()
        (ToastManager.strategy as ToastStrategy).style =
            OffsetToastStyle(ToastManager.application, xOffset)
        ToastManager.showText(text)
    }

    /**
     * Applies the app's day or night state to the WebView's force-dark setting, using
     * ForceDarkSettings, when at least one WebFeatureType named FORCE_DARK reports support. Throws
     * RuntimeException when no such feature type exists. A night mask other than no, undefined or
     * yes leaves the setting unchanged.
     */
    fun applyForceDarkMode(activity: FragmentActivity, webView: WebView?) {
        if (webView == null) {
            return
        }
        val features = EnumSet.allOf(WebFeatureType::class.java)
        val relatedFeatures = HashSet<WebFeature>()
        for (feature in features) {
            if (feature.publicName() == "FORCE_DARK") {
                relatedFeatures.add(feature)
            }
        }

        if (relatedFeatures.isEmpty()) {
            throw RuntimeException("Unknown feature FORCE_DARK")
        }

        val isSupported = relatedFeatures.any { it.isSupported() }
        if (isSupported) {
            val nightMode =
                activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val mode: Int
            when (nightMode) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    // force dark off
                    mode = 0
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    // force dark on
                    mode = 2
                }
                else -> {
                    return
                }
            }
            ForceDarkSettings.setForceDark(webView.settings, mode)
        }
    }
}

/**
 * Top-level forwarder to the RequestManager form of NewsViewUtils.loadFallbackImage, so callers
 * can use it without the object name.
 */
fun loadFallbackImage(news: News?, imageView: ImageView?, requestManager: RequestManager, resId: Int) =
    NewsViewUtils.loadFallbackImage(news, imageView, requestManager, resId)
