/*
 * Shows a push card listing up to three hot news items that were saved earlier as JSON strings in
 * the default MMKV store. initData reads the stored count, parses each non-empty entry into a News
 * with Gson and keeps the results in newsList, finishing the activity when nothing was read.
 * initNewsViews then reads newsList, records the push id, sizes the card and wires its gestures
 * and close button. It fills one row per item and finally signals completion through the callback.
 */
package com.telrenia.android.localnews.ui.push

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.Function0 as ZeroArgFunction
import app.utils.NewsViewUtils
import com.google.gson.reflect.TypeToken
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import androidx.core.app.NotificationManagerCompat
import app.utils.DisplayUtils
import base.BasePushActivity
import base.PushCompleteCallback
import app.util.getGson
import java.util.ArrayList

class HotNewsPushActivity : BasePushActivity() {

    companion object {
        /**
         * Count used when the stored count cannot be read; with zero the read loop never runs, the
         * list stays empty and the activity finishes.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Null until initData assigns it; initNewsViews reads it, so initData has to run first.
     */
    private var newsList: ArrayList<News>? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_hot_new_notification_external
    }

    override fun initData() {
        val newsInfoList = arrayListOf<News>()
        try {
            // The stored count decides which keys are read: a count of 3 reads top_hot_news0,
            // top_hot_news1 and top_hot_news2.
            val topHotNewsArrayLenIndex = try {
                MMKV.defaultMMKV().decodeInt("top_hot_news_array_index")
            } catch (e: Exception) {
                e.printStackTrace()
                DEFAULT_INDEX
            }
            for (newsInfoIndex in 0 until topHotNewsArrayLenIndex) {
                var newsInfo = ""
                // A failed read leaves newsInfo empty, so only that slot is skipped and the loop
                // goes on to the next index.
                try {
                    newsInfo =
                        MMKV.defaultMMKV().decodeString("top_hot_news" + newsInfoIndex)
                            .orEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!TextUtils.isEmpty(newsInfo)) {
                    // A JSON parse failure is caught by the outer try instead, which ends the loop
                    // but keeps the items already added.
                    newsInfoList.add(getGson().fromJson(newsInfo, NewsTypeToken().type))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        newsList = newsInfoList
        // finish() does not return from this method, but newsList has already been assigned at
        // this point either way.
        if (newsList.isNullOrEmpty()) {
            finish()
        }
    }

    /**
     * Returns early without calling the callback when the list is empty. Otherwise the callback is
     * cast to PushCompleteCallback at the end, so any other callback type fails with a
     * ClassCastException.
     */
    override fun initNewsViews(callback: ZeroArgFunction<Unit>) {
        // The local copy lets the null and empty check smart-cast for the code below.
        val cachedNewsList = newsList
        if (cachedNewsList.isNullOrEmpty()) {
            finish()
            return
        }

        try {
            // Stores the same id that the gesture handler later cancels through
            // NotificationManagerCompat.
            MMKV.defaultMMKV().encode("intent_key_ac_push_id", 10007)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val cardBody = findViewById<CustomCardView>(R.id.lly_body)
        cardView = cardBody
        cardBody?.let { body ->
            val params = body.layoutParams
            // The width is the screen width minus dpToPx(18f) truncated to an Int; on a 1080 px
            // screen where that call gives 54, the card is 1026 px wide.
            params.width = DisplayUtils.getScreenWidth() - NewsViewUtils.dpToPx(18f).toInt()
            body.layoutParams = params
            // Both branches cancel notification 10007. A flip dismisses the card at the reported
            // position. Any other touch opens MainActivity through createNewsIntent(7, null, 0)
            // and closes this screen.
            body.setOnTouchCall { flipping, position ->
                if (flipping) {
                    NotificationManagerCompat.from(NewsApplication.helper.getApplication()).cancel(
                        10007
                    )
                    dismiss(position)
                } else {
                    // 更多新闻，跳到app
                    NotificationManagerCompat.from(NewsApplication.helper.getApplication()).cancel(
                        10007
                    )
                    startActivity(
                        MainActivity.createNewsIntent(7, null, 0)
                    )
                    finish()
                }
            }

            // Closing only finishes the activity and leaves the notification in place.
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                finish()
            }

            try {
                // Row one is always filled because the list is non-empty here. Rows two and three
                // are shown only when size is above 1 and above 2; with two items, row three is
                // GONE. Items past the third are never shown.
                cachedNewsList?.let { newsList ->
                    // 显示多条新闻
                    newsList[0].let { news ->
                        if (news.hasCover()) {
                            // Glide is bound to this activity and shows the placeholder until the
                            // cover arrives; items without a cover get the placeholder drawable
                            // directly.
                            Glide.with(this@HotNewsPushActivity)
                                .load(news.orgImgUrl)
                                .placeholder(R.drawable.ic_hot_push)
                                .into(findViewById<ImageView>(R.id.iv_icon_1))
                        } else {
                            findViewById<ImageView>(R.id.iv_icon_1).setImageResource(R.drawable.ic_hot_push)
                        }
                        findViewById<TextView>(R.id.tv_title).text = news.title
                        updateTypeIcon(findViewById(R.id.iv_type), news)
                    }
                    if (newsList.size > 1) {
                        findViewById<View>(R.id.ll_top2).visibility = View.VISIBLE
                        newsList[1].let { news ->
                            if (news.hasCover()) {
                                Glide.with(this@HotNewsPushActivity)
                                    .load(news.orgImgUrl)
                                    .placeholder(R.drawable.ic_hot_push)
                                    .into(findViewById<ImageView>(R.id.iv_icon_2))
                            } else {
                                findViewById<ImageView>(R.id.iv_icon_2).setImageResource(R.drawable.ic_hot_push)
                            }
                            findViewById<TextView>(R.id.tv_title2).text = news.title
                            updateTypeIcon(findViewById(R.id.iv_type_2), news)
                        }
                    } else {
                        findViewById<View>(R.id.ll_top2).visibility = View.GONE
                    }

                    if (newsList.size > 2) {
                        findViewById<View>(R.id.ll_top3).visibility = View.VISIBLE
                        newsList[2].let { news ->
                            if (news.hasCover()) {
                                Glide.with(this@HotNewsPushActivity)
                                    .load(news.orgImgUrl)
                                    .placeholder(R.drawable.ic_hot_push)
                                    .into(findViewById<ImageView>(R.id.iv_icon_3))
                            } else {
                                findViewById<ImageView>(R.id.iv_icon_3).setImageResource(R.drawable.ic_hot_push)
                            }
                            findViewById<TextView>(R.id.tv_title3).text = news.title
                            updateTypeIcon(findViewById(R.id.iv_type_3), news)
                        }
                    } else {
                        findViewById<View>(R.id.ll_top3).visibility = View.GONE
                    }
                }

            } catch (e: Exception) {
                // An exception while filling rows leaves the rest of the rows as the layout
                // defines them, and the completion callback still runs afterwards.
                e.printStackTrace()
            }
        }
        (callback as PushCompleteCallback).compute()
    }

    /**
     * The video check comes first, so an item that reports both video and voice gets the video
     * icon. An item that is neither hides the view.
     */
    fun updateTypeIcon(view: ImageView, news: News) {
        if (news.isVideoNews()) {
            view.visibility = View.VISIBLE
            view.setImageResource(R.drawable.icon_video)

        } else if (news.isVoiceNews()) {
            view.visibility = View.VISIBLE
            view.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Captures the News type for Gson; each stored key holds one News object, not a list.
     */
    class NewsTypeToken : TypeToken<News>()
}
