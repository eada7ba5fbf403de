/*
 * Fills local storage with hot-word news one API page at a time. run reads stored news, then
 * fetches a page of 10 if the store is short, saves each item through the manager's repository and
 * launches a job for the next page. Each later job rereads storage with the same afterId, so the
 * chain stops once enough items are stored or pageNum reaches 6.
 */
package hotword

import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.network.req.PageReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotWordFillJob(
    private val afterId: Long?,
    private val hotWordManager: HotWordManager,
    private val pageNum: Int
) {
    suspend fun run() {
        val list = if (afterId != null) {
            hotWordManager.repository.db.newsDao().getRecentNews(afterId)
        } else {
            hotWordManager.repository.db.newsDao().getNewsListByType("hot_word")
        }
        // fewer than 10 stored items: fetch another page, up to page 5
        if (list.size < 10 && pageNum < 6) {
            val task = NewsApiProvider.asFlow {
                getHotWordNews(PageReq(pageNum, 10))
            }
            NewsApiProvider.collect(
                task,
                block = { resp ->
                    run {
                        resp.list?.let {
                            it.forEach { news ->
                                run {
                                    // Tagging the item "hot_word" lets the getNewsListByType query
                                    // count it on the next pass when afterId is null.
                                    news.type = "hot_word"
                                    news.newsType = news.mediaId.toString()
                                    hotWordManager.repository.saveNews(news)
                                }
                            }
                        }
                        // load next page
                        CoroutineScope(Dispatchers.IO).launch {
                            HotWordFillJob(afterId, hotWordManager, pageNum + 1).run()
                        }
                    }
                }
            )
        }
    }

}
