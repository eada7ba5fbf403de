/*
 * A bottom popup window that recommends one news item, supplied either through setNews or by a
 * deep-link payload stored in MMKV. setNews records the item and a source tag and preloads the
 * cover with Glide, reporting through a callback. showPop first takes any stored deep-link news,
 * then binds and shows the popup if an item is set. A tap on the content, once displayDelay
 * milliseconds have passed since showing, closes the popup and opens the detail screen. Closing
 * clears the shared DialogQueue state and lets the queue show its next dialog.
 */
package app.news.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import app.binding.RecommendNewsPopBinding
import app.util.getGson
import kotlinx.coroutines.launch
import app.newsdetail2.NewsDetailNavigator
import app.util.AppUtils
import app.utils.AppScope
import app.utils.DialogQueue
import app.utils.NewsViewUtils
import app.utils.UpEventUtils

class RecommendNewsPop(val activity: FragmentActivity) : PopupWindow(activity) {

    /**
     * Inflated once in init, where !! assumes it is non-null.
     */
    private var binding: RecommendNewsPopBinding? = null

    var news: News? = null
    /**
     * Set in showPop. Together with displayDelay it gates content taps. For example, shown at
     * 10000 with a delay of 2000, a tap at 11500 is ignored and a tap at 12000 goes through, since
     * 2000 >= 2000.
     */
    private var lastShowTime = 0L
    /**
     * Set to true each time setNews accepts a new item.
     */
    var hasPendingCover = false

    var displayDelay = 0L
    /**
     * When false, showPop shows nothing.
     */
    var deepLinkEnabled = false

    init {
        binding = RecommendNewsPopBinding.inflate(LayoutInflater.from(activity))
        binding?.apply {
            actionClose.setOnClickListener {
                closePop()
            }
        }
        contentView = binding!!.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touches do not dismiss the popup, so it closes through closePop or an explicit
        // dismiss.
        isFocusable = false
        isOutsideTouchable = false

        displayDelay = 2000L
        deepLinkEnabled = true
    }

    /**
     * The queue fields are cleared at once, while dismiss and showNext run later in a coroutine
     * launched on AppScope.main().
     */
    fun closePop() {
        // clear the shared dialog state before dismissing, then let the queue go on
        DialogQueue.current = null
        DialogQueue.showing = false
        AppScope.main().launch {
            dismiss()
            DialogQueue.showNext(activity.supportFragmentManager)
        }
    }

    /**
     * Does nothing if either the binding or the news is missing. The content type decides whether
     * the image or the voice layout is visible, and the title size.
     */
    private fun bindNews() {
        val binding = binding ?: return
        val news = news ?: return

        binding.newsTitle.text = news.title

        when (news.getContentType()) {
            6 -> { // voice news
                binding.newsImage.visibility = View.GONE
                binding.voiceLayout.visibility = View.VISIBLE
                binding.newsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            1 -> { // no image, larger title
                binding.newsImage.visibility = View.GONE
                binding.voiceLayout.visibility = View.GONE
                binding.newsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            }
            else -> {
                binding.newsImage.visibility = View.VISIBLE
                binding.voiceLayout.visibility = View.GONE
                binding.newsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        }

        // Shows the loading drawable as a placeholder until the cover arrives.
        NewsViewUtils.bindNewsCover(
            binding.newsImage,
            binding.newsImageTop,
            binding.videoFlag,
            news,
            R.drawable.big_news_loading,
            null
        )

        NewsViewUtils.setDebouncedClickListener(binding.newsContent) {
            if (System.currentTimeMillis() - lastShowTime >= displayDelay) {
                if (!activity.isFinishing) {
                    closePop()
                    // Checked again after closePop, before the detail screen is opened.
                    if (!activity.isFinishing) {
                        NewsDetailNavigator.openDetail(
                            activity,
                            news.id,
                            news.newsId,
                            null,
                            null,
                            "HotNewsDialog"
                        )
                    }
                }
                // This event is recorded on every tap that passes the delay, even when the
                // activity was finishing. It reads the shared companion tag at tap time, so a
                // later setNews on any instance changes the reported source.
                UpEventUtils.trackSubBehavior(
                    "HotNews_Dialog_Read_Click",
                    "From",
                    sourceTag
                )
            }
        }
    }

    /**
     * A null item is ignored. An item with the same id as the current one returns without invoking
     * the callback. An empty cover reports false. With no network it reports true without
     * preloading. Otherwise Glide preloads into the data disk cache, skipping the memory cache,
     * and CoverLoadListener reports the result.
     */
    fun setNews(news: News?, sourceTag: String, callback: ((Boolean) -> Unit)?) {
        if (news == null) return
        if (this.news?.id == news.id) {
            return
        }

        hasPendingCover = true
        this.news = news
        // The tag is stored on the companion, so it is shared by all instances.
        RecommendNewsPop.sourceTag = sourceTag
        if (TextUtils.isEmpty(news.getCover())) {
            callback?.invoke(false)
        } else {
            val newsApplication = NewsApplication.helper
            if (AppUtils.isNetworkAvailable(newsApplication.getApplication().applicationContext)) {
                com.bumptech.glide.Glide.with(newsApplication.getApplication())
                    .load(Uri.parse(news.getCover()))
                    .listener(CoverLoadListener(callback))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .preload()
            } else {
                callback?.invoke(true)
            }
        }

        news.toString()
    }

    /**
     * Returns if the popup is already showing or has no anchor. Any exception in the rest of the
     * method is caught and printed, and the popup then stays hidden.
     */
    fun showPop(view: View?) {
        if (isShowing || view == null) return
        try {
            if (deepLinkEnabled) {
                try {
                    var json = ""
                    // A failed read leaves json empty; Gson then returns null, and a parse failure
                    // also yields null.
                    try {
                        json = MMKV.defaultMMKV().decodeString("deeplink_event_key") ?: ""
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    (getGson().fromJson(json, LoadDeepLink::class.java) as LoadDeepLink?)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    null
                }.apply {
                    this?.news.toString()

                    try {
                        // The key is removed whether or not it held a usable payload, so a stored
                        // deep link is consumed by a single showPop.
                        MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    if (this?.news != null) {
                        // A deep-link item replaces the current one under the DeepLink tag and
                        // with no callback. It is still skipped if its id matches the current
                        // item.
                        setNews(this.news, "DeepLink", null)
                    }

                    try {
                        // This flag is written on every pass through this branch, even when no
                        // deep link was stored.
                        MMKV.defaultMMKV().encode("list_show_hot_word_dialog", true)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }

                // The show time is recorded before binding, so the tap delay counts from this
                // moment.
                if (news != null) {
                    UpEventUtils.trackSubBehavior("HotNews_Dialog_Show", "From", sourceTag)
                    lastShowTime = System.currentTimeMillis()
                    bindNews()
                    showAtLocation(view, Gravity.BOTTOM, 0, 0)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    companion object {
        /**
         * Starts as NewsDetail and keeps whatever tag the most recent setNews passed.
         */
        var sourceTag = "NewsDetail"
    }

    /**
     * Reports false to callback when the cover fails to load and true when it is ready;
     * onLoadFailed returns true and onResourceReady returns false so the target still gets it.
     */
    class CoverLoadListener(private val callback: ((Boolean) -> Unit)?) : com.bumptech.glide.request.RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
            callback?.invoke(false)
            return true
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
            callback?.invoke(true)
            return false
        }
    }
}
