/*
 * Reports a news item as untrue by sending its id and link URL as the string entries news_id and
 * news_url to reportUntrueNews, run inside NewsApiProvider.executeWithDefaults.
 */
package com.telrenia.android.localnews.widget

import app.news.api.NewsApiProvider

import com.telrenia.android.localnews.model.News

import java.util.HashMap

class ReportFakeNewsAction(private val news: News) {

    suspend operator fun invoke() {
        NewsApiProvider.executeWithDefaults {
            reportUntrueNews(
                HashMap<String, String>().apply {
                    put("news_id", news.newsId.toString())
                    put("news_url", news.linkUrl)
                }
            )
        }
    }
}
