/*
 * Reports a news item to analytics. onNewsEvent ignores a null item and otherwise wraps it in an
 * event, and getBody copies the item's metadata into one flat JSON object along with the event
 * name and a timestamp. The fields are read from News when getBody runs, so the payload shows the
 * item's state at that moment.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics.AnalyticsTracker
import analytics.TimeUtil
import app.report.BaseReportPolicy
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News

class NewsEvent(private val news: News) : BaseReportPolicy() {

    companion object {
        private const val EVENT = "newsEvent"

        fun onNewsEvent(news: News?) {
            news ?: return
            AnalyticsTracker.instance.report(NewsEvent(news))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val json = JsonObject()
        json.apply {
            addProperty("timestamp", TimeUtil.currentTime())
            addProperty("event", EVENT)
            // addProperty accepts only strings, numbers, booleans and characters, so each News
            // field used here is sent as a single primitive; tags and keywords are never nested
            // arrays. A null field becomes JSON null.
            addProperty("media_id", news.mediaId)
            addProperty("news_id", news.newsId)
            addProperty("publish_time", news.publishTime)
            addProperty("title", news.title)
            addProperty("media_name", news.mediaName)
            addProperty("media_follow", news.followed)
            addProperty("content_total_length", news.contentLength)
            addProperty("category_id", news.categoryId)
            addProperty("hot_word_flag", news.hotWordFlag)
            addProperty("read_count", news.readCount)
            addProperty("like_count", news.likeCount)
            addProperty("share_count", news.shareCount)
            addProperty("comment_count", news.commentCount)
            addProperty("tags", news.tags)
            addProperty("area_keywords", news.areaKeywords)
            addProperty("topic_id", news.topicId)
            addProperty("is_web_view", news.isWebView)
            addProperty("article_tags", news.articleTag)
            addProperty("hot_tags", news.hotTags)
            addProperty("category_tags", news.categoryTags)
        }
        jsonArray.add(json)
        return jsonArray
    }
}
