/*
 * Handles taps on offline list items. Rapid repeats and non-news payloads are dropped, type 9
 * opens the media page, and type 0 opens the news detail and then, depending on the stored switch,
 * removes the item from the offline table on the IO scope. Other types do nothing.
 */
package offline

import android.view.View
import app.news.repository.DbNewsRepository
import app.newsdetail2.NewsDetailNavigator
import app.util.AppUtils
import app.utils.DelayedRunner
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * Item clicks of the offline news list: type 0 opens the news, type 9 its media page. With
 * "delete after reading" on (the default), an opened news item leaves the offline list.
 */
class OthersNewsClickAction(private val activity: OfflineNewsActivity) : (View, Any, Int) -> Unit {

    override fun invoke(view: View, any: Any, type: Int) {
        if (AppUtils.isRapidRepeatTap() || any !is News) return
        if (type == 9) {
            MediaDetailActivity.start(activity, any.mediaId, any.mediaName, any.mediaIconUrl, any.mediaHomeUrl)
        } else if (type == 0) {
            NewsDetailNavigator.openFromNews(activity, any)
            // If MMKV fails, false keeps the news rather than deleting it.
            val deleteAfterRead = try {
                MMKV.defaultMMKV().decodeBool("auto_del_after_read_key", true)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (deleteAfterRead) {
                // Only the database row is removed here; nothing in this handler reloads the list.
                DelayedRunner.ioScope.launch {
                    DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE)).deleteOfflineNewsByNewsId(any.newsId)
                }
            }
        }
    }
}
