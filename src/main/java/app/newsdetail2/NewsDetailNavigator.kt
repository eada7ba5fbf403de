/*
 * Opens the news detail screen from feeds, pushes, notice lists and a chain of already opened
 * details, and every entry point ends in openDetail. openDetail caps the shared detailStack at
 * five, packs ids and optional context into the intent, and then clears a stored deep-link news
 * once it has been opened. A push that carries only a server id looks the news up locally, and
 * fetches and stores it when it is absent.
 */
package app.newsdetail2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.util.getGson
import app.news.api.NewsApiProvider
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

object NewsDetailNavigator {

    /**
     * Built on first use of the object from the application context's database, and used by
     * startFromPush and fetchNews.
     */
    val newsRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.context))

    /**
     * Holds weak references so a finished detail activity can still be collected while queued; the
     * front entry is evicted first.
     */
    var detailStack = ArrayDeque<WeakReference<NewsDetailActivity>>()
    /**
     * Keeps insertion order, so iteration starts at the oldest record; openDetail drops that first
     * record.
     */
    var recentEntries = LinkedHashMap<Long, Long>() // autoId to newsId

    fun openFromRecentOrNew(
        activity: FragmentActivity,
        news: News,
        from: Int?,
        searchKey: String?,
        requestId: Long,
        loadParamBean: LoadParamBean?,
        newsFromId: Long = 0L,
        preferenceId: Int = -1,
    ) {
        var alreadyExists = false
        if (recentEntries.isNotEmpty()) {
            // For keys 10, 20, 30 and requestId 20, the loop consumes 10 and 20, so 30 is
            // reopened; for requestId 30 or an absent id, the given news opens instead.
            val iterator = recentEntries.iterator()
            // Skip up to the requested entry; the entry after it is reopened
            while (iterator.hasNext() && requestId != iterator.next().key) {
            }

            if (iterator.hasNext()) {
                val entry = iterator.next()
                alreadyExists = true

                // Only from and searchKey carry over here; loadParamBean, newsFromId and
                // preferenceId are used only on the new-news path.
                openDetail(
                    activity,
                    entry.key,
                    entry.value,
                    from = from,
                    searchKey = searchKey,
                    upEventFrom = "NewsDetail"
                )
            }
        }
        if (!alreadyExists) {
            openNewsDetail(activity, news, from, searchKey, loadParamBean, newsFromId, preferenceId)
        }
    }

    fun openFromNews(
        activity: FragmentActivity,
        news: News,
        preferenceId: Int = -1,
        loadParamBean: LoadParamBean? = null,
    ) {
        // Maps the feed type to the INTENT_KEY_UP_EVENT_FROM label, e.g. "top" gives "ForYou-Top";
        // any unlisted type passes through unchanged.
        val upEventFrom = when (news.type) {
            "headlines" -> "Headlines"
            "local" -> "Local"
            "foryou" -> "Foryou"
            "follow" -> "Follow"

            "top" -> "ForYou-Top"
            "topic" -> "Topic"

            else -> news.type
        }

        openDetail(
            activity,
            news.id,
            news.newsId,
            upEventFrom = upEventFrom,
            bean = loadParamBean,
            preferenceId = preferenceId
        )
    }

    fun openPush(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        isCustomizePush: Boolean
    ) {
        val upEventFrom = if (isCustomizePush) "CustomizePush" else "Push"
        val from = if (isCustomizePush) 12 else 6

        openDetail(activity, autoId, newsId, from, upEventFrom = upEventFrom)
    }

    fun openNewsDetail(
        activity: FragmentActivity,
        news: News,
        from: Int?,
        searchKey: String?,
        reqBean: LoadParamBean?,
        newsFromNewsId: Long,
        preferenceId: Int = -1,
    ) {
        openDetail(
            activity,
            news.id,
            news.newsId,
            from = from,
            searchKey = searchKey,
            upEventFrom = "NewsDetail",
            preferenceId = preferenceId,
            bean = reqBean,
            newsFromNewId = newsFromNewsId
        )
    }

    /**
     * Opens the news a push names by its server id (jump_param1) by its stored copy's auto id. A
     * news never stored is fetched and stored first, as a deep link's is; an id the backend does
     * not know opens nothing.
     */
    suspend fun startFromPush(activity: FragmentActivity, newsId: String) {
        // A non-numeric id returns without opening anything.
        val id = newsId.toLongOrNull() ?: return
        val news = newsRepository.getNewsByNewsId(id) ?: fetchNews(id) ?: return
        openDetail(activity, news.id, id, 6, upEventFrom = "Push")
    }

    private suspend fun fetchNews(newsId: Long): News? {
        // If the data, the body or the news is missing, this returns null, so startFromPush opens
        // nothing.
        val response = NewsApiProvider.execute { getNewsInfo(FullNewsReq(newsId)) }.data?.body()
        val news = response?.data()?.news ?: return null
        news.detailNewsSetContent()
        newsRepository.saveNews(news)
        // Reads the news back so the caller gets the stored copy, whose id startFromPush passes as
        // the auto id.
        return newsRepository.getNewsByNewsId(newsId)
    }

    fun openNoticeList(
        activity: FragmentActivity,
        news: News
    ) {
        openDetail(activity, news.id, news.newsId, upEventFrom = "NoticeList")
    }

    /**
     * The local auto id and the server newsId are passed separately and become separate extras.
     */
    fun openDetail(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        from: Int? = null,
        searchKey: String? = null,
        upEventFrom: String?,
        reportReadEvent: Boolean = true,
        preferenceId: Int = -1,
        bean: LoadParamBean? = null,
        newsFromNewId: Long = 0L,
    ) {
        // 如果栈已满（5个），弹出最底部（最久的）
        if (detailStack.size >= 5) {
            val oldest = detailStack.removeFirst()

            // The reference may already be cleared, in which case no activity is finished.
            oldest.get()?.finish()
            // 删除 recentEntries 中最老的记录
            val iterAll = recentEntries.entries.iterator()
            if (iterAll.hasNext()) {
                iterAll.next()
                iterAll.remove() // 删除最老的
            }
        }

        val intent = Intent(activity, NewsDetailActivity::class.java).apply {

            putExtra("intent_key_news_auto_id", autoId)
            putExtra("intent_key_news_id", newsId)
            // Nullable extras are added only when present, so the activity finds the key absent
            // instead.
            from?.let {
                putExtra("INTENT_KEY_FROM", it)
            }
            searchKey?.let {
                putExtra("INTENT_KEY_SEARCH_KEY", it)
            }
            if (upEventFrom != null) {
                putExtra("INTENT_KEY_UP_EVENT_FROM", upEventFrom)
            }

            bean?.let {
                putExtra("news_req_param_bean", it)
            }
            // These three are always sent, defaulting to 0, -1 and true.
            putExtra("news_from_new_id", newsFromNewId)
            putExtra("INTENT_KEY_PREFERENCE_ID", preferenceId)
            putExtra("INTENT_KEY_REPORT_READ_EVENT", reportReadEvent)
        }
        activity.startActivity(intent)

        //如果是deeplink的新闻，在打开页面后就移除deeplink的存储
        val dlNews = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Any read or parse failure is printed and treated as no stored deep-link news.
            getGson().fromJson(json, News::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The key is removed only when the stored news is the one just opened, so a different
        // pending deep link is kept.
        if (dlNews != null && dlNews.id == autoId){
            try {
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
