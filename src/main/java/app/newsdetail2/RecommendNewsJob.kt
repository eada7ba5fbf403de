/*
 * Shows locally stored recommendations first. When fewer than ten are stored, or the source is
 * weather, it then asks the network for more. The source type picks a numeric channel, and the
 * channel decides which one request field is filled before fetchRecommendNews takes over.
 */
package app.newsdetail2

import app.location2.CityLocator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.RecommendNewsReq

class RecommendNewsJob(
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val type: String?,
    private val keyword: String?,
    private val cid: Int
) {
    suspend operator fun invoke() {
        val news = news
        val type = type
        val keyword = keyword
        val dbRepository = viewModel.dbRepository
        // A null keyword becomes an empty string, both here and in the later fetch.
        val result = dbRepository.getRecommendNew(news, type, keyword ?: "");
        viewModel.continueReadNewsLiveData.postValue(result)
        // An explicit type takes precedence over the news item's own type.
        val param = type ?: news.type

        var channel: Int;
        // push, hot_word, foryou and top all share channel 8, and any other value falls to 6.
        when (param) {
            "media" -> {
                channel = 4;
            }
            "local" -> {
                channel = 1;
            }
            "weather" -> {
                channel = 10;
            }
            "search" -> {
                channel = 5;
            }
            "topic" -> {
                channel = 9;
            }
            "preference" -> {
                channel = 2;
            }
            "push" -> {
                channel = 8;
            }
            "hot_word" -> {
                channel = 8;
            }
            "foryou" -> {
                channel = 8;
            }
            "top" -> {
                channel = 8;
            }
            "follow" -> {
                channel = 3;
            }
            else -> {
                channel = 6;
            }
        }
        // Example: 12 stored items on channel 1 return here, while 3 stored items, or any count on
        // channel 10, go on to the request. The stored result must not be null.
        val connected = (result!!.size < 10 || channel == 10);
        if (!connected) {
            return;
        }
        val request = RecommendNewsReq(channel, 0, 10);
        // Only channels 4, 1, 2 and 5 add a filter, and other channels send the request as
        // constructed.
        when (channel) {
            4 -> request.mediaId = news.mediaId
            1 -> request.city = CityLocator.getFullCityNameAscii()
            2 -> request.cid = cid
            5 -> request.keyWord = keyword
        }
        viewModel.fetchRecommendNews(request, news, param, keyword ?: "")
    }
}
