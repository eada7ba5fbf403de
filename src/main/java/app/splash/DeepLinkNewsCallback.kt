/*
 * Handles a fetched news item for a deep link: on the IO dispatcher it finds the stored copy of
 * that item and writes its JSON to the default MMKV under "deep_link_news", or removes that key
 * when no row exists. Back on the activity's lifecycle scope, and only while the activity is
 * neither finishing nor destroyed, it copies the deep-link fields given at construction into the
 * held intent as extras.
 */
package app.splash

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.news.repository.DbNewsRepository
import app.util.getGson
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeepLinkNewsCallback(
    private val activity: SplashActivity,
    private val intent: Intent,
    private val deepLinkValue: String,
    private val fromStr: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String,
) : (News) -> Unit {
    override fun invoke(news: News) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The cast throws ClassCastException if the activity's repository is any other
                // implementation.
                val repository = activity.newsRepository as DbNewsRepository
                // The id may already be stored under a feed's type, and then the fetched copy was
                // not inserted under its own: that stored row is the item.
                val newsByPrecise = repository.getNewsByPrecise(news.newsId, news.type, news.newsType)
                    ?: repository.db.newsDao().getNewsById(news.newsId)
                try {
                    val defaultMMKV = MMKV.defaultMMKV()
                    // A missing row clears the key, so no earlier item's JSON stays stored under
                    // it.
                    if (newsByPrecise == null) {
                        defaultMMKV.removeValueForKey("deep_link_news")
                    } else {
                        val json = getGson().toJson(newsByPrecise)
                        try {
                            MMKV.defaultMMKV().encode("deep_link_news", json)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            // The extras are written only after the IO block finishes, so the MMKV entry is
            // already stored or removed before the intent is filled.
            if (!activity.isFinishing && !activity.isDestroyed) {
                intent.putExtra("intent_param_from", 13)
                intent.putExtra("deep_link_value", deepLinkValue)
                intent.putExtra("nor_event_from_str", fromStr)
                intent.putExtra("email", email)
                intent.putExtra("email_id", emailId)
                intent.putExtra("news_id", newsId)
                Log.e("preLoadDeepLinkNews", "保存新闻到mmkv")
            }
        }
    }
}
