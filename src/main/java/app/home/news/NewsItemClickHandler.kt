/*
 * Routes a tap in the For-you list by adType. News, media, comment and topic taps open their
 * screens, one type posts a bottom-navigation switch, and 80 opens the notification settings
 * through the fragment's launcher and hides the notice hint. Types without a branch do nothing.
 * Cases 5, 9 and 23 use safe casts and ignore mismatched data, while 0 and 15 cast directly and
 * throw on any other type.
 */
package app.home.news

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import com.tencent.mmkv.MMKV
import app.newsdetail2.NewsDetailNavigator
import eventbus.EventBusHolder

class NewsItemClickHandler(
    private val fragment: ForyouFragment
) {
    operator fun invoke(view: View, data: Any, adType: Int) {
        when (adType) {
            0 -> {
                data as News
                // A newsId of 0 opens the hot-news screen instead of a detail page.
                if (data.newsId == 0L) {
                    HotNewsActivity.start(fragment.requireActivity())
                } else {
                    // The item is marked read before opening, even when the activity is not
                    // MainActivity and no detail page opens.
                    data.isRead = 1
                    if (fragment.activity is MainActivity) {
                        // Passes the view model's foryouToken to the detail navigator inside
                        // LoadParamBean.
                        NewsDetailNavigator.openFromNews(
                            fragment.requireActivity(),
                            data,
                            loadParamBean = LoadParamBean(fragment.viewModel.foryouToken, 0, 0L)
                        )
                    }
                }
            }

            5 -> {
                (data as? NewsMedia)?.let {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        it.mediaId,
                        it.mediaName,
                        it.iconUrl,
                        it.homeUrl
                    )
                }
            }

            7 -> {
                // Posts SwitchNavBottomEvent(1); if EventBusHolder returns no bus, nothing is
                // sent.
                EventBusHolder.get()?.post(SwitchNavBottomEvent(1))
            }

            9 -> {
                (data as? News)?.let {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        it.mediaId,
                        it.mediaName,
                        it.mediaIconUrl,
                        it.mediaHomeUrl
                    )
                }
            }

            23 -> {
                (data as? News)?.let {
                    CommentListActivity.start(fragment.requireActivity(), it.newsId, false)
                }
            }

            15 -> {
                (data as News).also {
                    // With no attached context, no topic screen is started.
                    fragment.context?.apply {
                        // A storage failure is only logged, so the topic screen still opens.
                        try {
                            MMKV.defaultMMKV().encode("key_topic_news_clicked", true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val createTime = fragment.viewModel.topicCreateTime
                        val newsId = it.newsId
                        val i = Intent(this, TopicActivity::class.java)
                        // The topic screen receives the view model's topicCreateTime and the
                        // tapped newsId under these keys.
                        i.putExtra("key_creat_time", createTime)
                        i.putExtra("key_news_id", newsId)
                        startActivity(i)
                    }
                    it.title
                    view.tag?.toString()
                }
            }

            80 -> {
                // Opens the system notification settings of this app
                fragment.activity?.run {
                    fragment.locationResultLauncher?.launch(
                        Intent().apply {
                            // From API 26 the package goes in EXTRA_APP_PACKAGE; below that, it
                            // goes in the app_package and app_uid extras.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            } else {
                                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                putExtra("app_package", packageName)
                                putExtra("app_uid", applicationInfo.uid)
                            }
                        })
                }
                // This runs even when no activity or launcher is present, so the hint hides either
                // way.
                fragment.hideNoticeHint()
            }
        }
    }
}
