/*
 * Shows one news item from a deep link as a popup pinned to the bottom of the screen. preloadNews
 * must run first: it stores the item in news and warms the image cache for the cover, then reports
 * through a callback whether the item is ready. show checks a persisted flag, logs the display and
 * clears the stored deep-link data. It then binds the item through setData and shows the window.
 * The close button and a tap on the content both end in closePop. closePop moves dismissal onto
 * the main scope because one caller runs on an IO coroutine.
 */
package app.news.detail

import analytics.AnalyticsTracker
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
import app.binding.RecommendNewsPopBinding
import app.newsdetail2.NewsDetailNavigator
import app.settings.AppSettings
import app.utils.DelayedRunner
import app.utils.NewsViewUtils
import app.utils.setDebouncedClickListener
import app.utils.UpEventUtils
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import app.utils.AppScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.isNetworkAvailable

class DeepLinkNewsPop(private val activity: FragmentActivity) : PopupWindow(activity) {

    /**
     * The binding is inflated once and its root becomes the popup's content, so setData updates
     * views that are already attached.
     */
    private val binding = RecommendNewsPopBinding.inflate(LayoutInflater.from(activity))
    var news: News? = null

    init {
        // The close button logs the same event to both analytics trackers before dismissing.
        binding.actionClose.setDebouncedClickListener {
            if (!TextUtils.isEmpty("DeepLink_Dialog_Close")) {
                AnalyticsTracker.instance.logEvent("DeepLink_Dialog_Close", null)
                NewsApplication.instance
                if (!TextUtils.isEmpty("DeepLink_Dialog_Close")) {
                    FirebaseAnalytics.getInstance(NewsApplication.instance)
                        .logEvent("DeepLink_Dialog_Close", null)
                }
            }
            closePop()
        }

        contentView = binding.root
        animationStyle = R.style.popwin_anim_style
        setBackgroundDrawable(ColorDrawable(0))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touches do not dismiss a non-focusable popup. It stays open until the close
        // button is tapped or the content is tapped.
        isFocusable = false
        isOutsideTouchable = false
    }

    fun setData() {
        // Nothing is bound until preloadNews has set news.
        val item = news ?: return
        binding.newsTitle.text = item.title
        // Type 1 hides the image and voice views and uses a 22sp title. Type 6 shows only the
        // voice layout. All other types show the image, and both of these cases use an 18sp title.
        when (item.getContentType()) {
            1 -> {
                binding.newsImage.visibility = View.GONE
                binding.voiceLayout.visibility = View.GONE
                binding.newsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            }
            6 -> {
                binding.newsImage.visibility = View.GONE
                binding.voiceLayout.visibility = View.VISIBLE
                binding.newsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            else -> {
                binding.newsImage.visibility = View.VISIBLE
                binding.voiceLayout.visibility = View.GONE
                binding.newsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        }
        NewsViewUtils.bindNewsCover(
            binding.newsImage,
            binding.newsImageTop,
            binding.videoFlag,
            item,
            R.drawable.big_news_loading,
            NewsImageCallback()
        )
        binding.newsContent.setDebouncedClickListener {
            NewsDetailNavigator.openDetail(activity, item.id, item.newsId, 8, null, "DeepLinkDialog")
            // The detail screen opens first, and the popup closes 400 ms later from an IO
            // coroutine. closePop then dismisses it on the main scope.
            DelayedRunner.ioScope.launch {
                delay(400L)
                closePop()
            }
        }
    }

    fun preloadNews(
        item: News?,
        onResult: (Boolean) -> Unit
    ) {
        // A null item, or one whose id matches the current news, returns without ever calling
        // onResult.
        val bean = item ?: return
        if (bean.id == news?.id) {
            return
        }
        // news is assigned before the image check, so show has an item even when the result is
        // false.
        news = bean
        // An empty cover reports false. With no network the item reports true, so it can be shown
        // without a preloaded image.
        if (TextUtils.isEmpty(bean.getCover())) {
            onResult(false)
        } else {
            if (isNetworkAvailable(NewsApplication.instance.applicationContext)) {
                com.bumptech.glide.Glide.with(NewsApplication.instance)
                    .load(Uri.parse(bean.getCover()))
                    .listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                            // Returning false lets Glide finish normal handling after success.
                            // Returning true from onLoadFailed marks the failure as handled.
                            onResult(true)
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                            onResult(false)
                            return true
                        }
                    })
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .preload()
            } else {
                onResult(true)
            }
        }
        bean.toString()
    }

    /**
     * Passed to bindNewsCover as its callback, which receives a view, the bound object and a
     * position.
     */
    class NewsImageCallback : (View?, Any?, Int) -> Unit {
        override fun invoke(view: View?, any: Any?, position: Int) {
            if (any is News) {
                view is ShapeableImageView
            }
        }
    }

    fun show(anchor: View?) {
        anchor ?: return
        if (isShowing) {
            return
        }
        try {
            // The popup appears only when the persisted flag is unset and news is present. Once
            // the flag is written true, later calls display nothing.
            if (!AppSettings.instance.getBoolean("deep_link_dialog_show") &&
                news != null) {
                if (!TextUtils.isEmpty("DeepLink_Dialog_Show")) {
                    AnalyticsTracker.instance.logEvent("DeepLink_Dialog_Show", null)
                    NewsApplication.instance
                    if (!TextUtils.isEmpty("DeepLink_Dialog_Show")) {
                        FirebaseAnalytics.getInstance(NewsApplication.instance)
                            .logEvent("DeepLink_Dialog_Show", null)
                    }
                }
                AppSettings.instance.putBoolean("deep_link_dialog_show", true)
                // The stored deep-link news, the deep-link event and the last log time are cleared
                // before display, so this showing uses up that data.
                AppSettings.instance.putObject("deep_link_news", null)
                AppSettings.instance.clearDeeplinkEvent()
                UpEventUtils.deeplinkReceivedLogLastTime = null
                setData()
                // The anchor only supplies the window. The popup sits at the bottom with zero
                // offsets.
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun closePop() {
        AppScope.main().launch {
            dismiss()
        }
    }
}
