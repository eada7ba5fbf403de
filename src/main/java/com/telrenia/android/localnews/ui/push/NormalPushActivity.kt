/*
 * Shows a push card for a single news item whose push id and news id arrive as intent extras.
 * initData stores the push id in MMKV and finishes when no news id was passed. initNewsViews looks
 * the item up in the database on the IO dispatcher and then moves to the main thread to build the
 * card: size, gestures, title, type icon and image. Whether or not the item was found, it then
 * makes the card opaque and calls onComplete.
 */
package com.telrenia.android.localnews.ui.push

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlin.Function0 as ZeroArgFunction
import app.news.repository.DbNewsRepository
import notification.NotificationHelper
import app.utils.NewsViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import app.utils.DisplayUtils
import base.BasePushActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.PushNotifyTask

class NormalPushActivity : BasePushActivity() {
    /**
     * Defaults to 0 when the extra is absent; passed to NotificationHelper.createNotifier on every
     * swipe or tap.
     */
    private var pushId: Int = 0

    /**
     * Zero means no news id was supplied.
     */
    private var newsId: Long = 0

    /**
     * Built when the activity is constructed, from the application context rather than the
     * activity.
     */
    private val newsRepository =
        DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.getApplication()))

    override fun getLayoutId(): Int {
        return R.layout.activity_normal_push_a
    }

    override fun initData() {
        pushId = intent.getIntExtra("intent_key_push_id", 0)
        try {
            MMKV.defaultMMKV().encode("intent_key_ac_push_id", pushId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        newsId = intent.getLongExtra("intent_key_news", 0)
        // finish() does not return here; both fields stay as read from the intent.
        if (newsId == 0L) {
            finish()
        }
    }

    override fun initNewsViews(onComplete: ZeroArgFunction<Unit>) {
        // The lookup runs off the main thread, and views are touched only inside the Main context
        // below. lifecycleScope cancels the work when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val news =
                newsRepository.getNewsById(newsId)
            withContext(Dispatchers.Main) {
                news?.let { news ->
                    PushNotifyTask.cache.put(news.newsId, "Activity")
                    val cardBody = findViewById<CustomCardView>(R.id.lly_body)
                    cardView = cardBody
                    cardBody?.let { body ->
                        val params = body.layoutParams
                        params.width = DisplayUtils.getScreenWidth() - NewsViewUtils.dpToPx(18f).toInt()
                        body.layoutParams = params
                        // Both branches call createNotifier with the push id and the item's
                        // pushGroup. A flip dismisses the card at the reported position. Any other
                        // touch opens MainActivity through createNewsIntent(3, news, 0) and
                        // finishes.
                        body.setOnTouchCall { flipping, position ->
                            if (flipping) {
                                NotificationHelper.createNotifier(pushId, news.pushGroup)
                                dismiss(position)
                            } else {
                                // 更多新闻，跳到app
                                NotificationHelper.createNotifier(pushId, news.pushGroup)
                                startActivity(
                                    MainActivity.createNewsIntent(3, news, 0)
                                )
                                finish()
                            }
                        }

                        findViewById<TextView>(R.id.tv_title).text = news.title
                        // Closing only finishes, without calling createNotifier.
                        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                            finish()
                        }

                        // Decoded only as the image for items without a cover. A decode failure is
                        // swallowed and leaves null, which falls back to the loading drawable set
                        // by resource id.
                        var bitmap: Bitmap? = null
                        try {
                            bitmap = BitmapFactory.decodeResource(
                                NewsApplication.helper.getApplication().resources,
                                R.drawable.big_news_loading
                            )
                        } catch (e: Exception) {
                        }
                        when {
                            // Video is checked before voice, so an item that reports both shows
                            // the video icon.
                            news.isVideoNews() -> {
                                findViewById<View>(R.id.iv_type).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.icon_video)
                            }
                            news.isVoiceNews() -> {
                                findViewById<View>(R.id.iv_type).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.ic_audio_frequency_list)
                            }
                            else -> {
                                findViewById<View>(R.id.iv_type).visibility = View.GONE
                            }
                        }

                        when {
                            // Items without a cover use the decoded bitmap or the resource. Items
                            // with a cover load orgImgUrl through Glide with the loading drawable
                            // as placeholder and error image.
                            !news.hasCover() -> if (bitmap == null) {
                                findViewById<ImageView>(R.id.iv_news).setImageResource(R.drawable.resident_notification_news_loading)
                            } else {
                                findViewById<ImageView>(R.id.iv_news).setImageBitmap(bitmap)
                            }
                            else -> Glide.with(applicationContext)
                                .load(news.orgImgUrl)
                                .placeholder(R.drawable.resident_notification_news_loading)
                                .error(
                                    R.drawable.resident_notification_news_loading
                                )
                                .listener(object : RequestListener<Drawable> {
                                    // Returning true tells Glide the failure is handled, so it
                                    // does not apply the error drawable itself and
                                    // loadFallbackImage takes over the image view.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        NewsViewUtils.loadFallbackImage(
                                            news,
                                            findViewById(R.id.iv_news),
                                            lifecycleScope,
                                            R.drawable.big_news_loading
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
                                        // Returning false lets Glide put the loaded drawable into
                                        // the view as usual.
                                        return false
                                    }
                                })
                                .into(findViewById<ImageView>(R.id.iv_news))
                        }
                    }
                }
                // Runs even when the lookup returned null; cardView may then still be null, and
                // onComplete is called anyway.
                cardView?.alpha = 1f
                onComplete()
            }
        }
    }
}
