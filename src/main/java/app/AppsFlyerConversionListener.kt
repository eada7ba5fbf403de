/*
 * Handles AppsFlyer attribution callbacks. Failure and app-open callbacks are only logged, while
 * conversion data sets MMKV flags and can start a deep-link fetch. For a non-empty conversion map,
 * it marks non-organic installs whose media source contains "facebook". If deep_link_sub1 is
 * present, it decodes that value on a background scope, loads the referenced news through
 * NewsApiProvider, saves it to the database and stores the saved record in MMKV as JSON. Each step
 * sits in its own try/catch, which prints the error and lets the later steps continue.
 */
package app

import android.util.Base64
import android.util.Log
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.tencent.mmkv.MMKV
import app.utils.DelayedRunner
import kotlinx.coroutines.launch
import app.request.RetryPolicy
import app.request.RetryPredicate
import org.json.JSONObject
import app.news.repository.DbNewsRepository
import com.appsflyer.AppsFlyerConversionListener as ConversionListener
import app.util.getGson
import java.util.Locale
import java.util.concurrent.CancellationException

class AppsFlyerConversionListener : ConversionListener {

    override fun onAppOpenAttribution(map: Map<String, String>?) {
        Log.e("AFConversionListener", "afgy-onAppOpenAttribution : " + map)
    }

    override fun onAttributionFailure(str: String?) {
        Log.e("AFConversionListener", "afgy-onAttributionFailure : " + str)
    }

    override fun onConversionDataFail(str: String?) {
        Log.e("AFConversionListener", "afgy-onConversionDataFail : " + str)
    }

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        Log.e("AFConversionListener", "AFConversionListener\uff0cconversionDataMap\uff1a" + map)
        // Null or empty conversion data does nothing, and the key_gy_from flag below is not
        // written either.
        if (map != null && map.isEmpty() == false) {
            try {
                // If af_status or media_source is missing, the !! throws and the outer catch skips
                // the deep-link step, but key_gy_from is still written after that catch.
                val vStr = map["af_status"]!!.toString()
                Log.e("AFConversionListener", "AFConversionListener status=" + vStr)
                if (vStr != "Organic") {
                    // Lowercasing with Locale.ROOT makes the match ignore case and locale, so a
                    // source such as "Facebook_Ads" matches.
                    val msStr = map["media_source"]!!.toString().lowercase(Locale.ROOT)
                    if (msStr.contains("facebook")) {
                        try {
                            MMKV.defaultMMKV().encode("key_fb_user", true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

                val value = map["deep_link_sub1"]
                if (value != null) {
                    val deeplinkBase64 = value.toString()
                    // The decoding, parsing, network call and database writes run on
                    // DelayedRunner.ioScope, so this callback returns without waiting for them.
                    DelayedRunner.ioScope.launch {
                        // deep_link_sub1 carries Base64-encoded JSON holding the news id
                        val bytes = runCatching { Base64.decode(deeplinkBase64, Base64.NO_WRAP) }.getOrNull() ?: return@launch
                        val decoded = String(bytes)
                        Log.e("AFConversionListener", "deep_link_sub1=" + decoded)
                        // A value that is not valid Base64 or not valid JSON ends the coroutine
                        // quietly. If news_id is absent, optString gives an empty string, which
                        // becomes -1 below and skips the fetch.
                        val newsStrId = runCatching { JSONObject(decoded) }.getOrNull()?.optString("news_id") ?: return@launch
                        Log.e("AFConversionListener", "newsStrId=" + newsStrId)
                        try {
                            // A non-numeric id such as "abc" makes toLong throw
                            // NumberFormatException, which the catch at the end of this block
                            // prints.
                            val newsId = if (newsStrId.length > 0) newsStrId.toLong() else -1L
                            if (newsId != -1L) {
                                val client = NewsApiProvider
                                client.collect(
                                    client.asFlow { fetchNewsInfo(FullNewsReq(newsId)) },
                                    RetryPolicy(true, object : RetryPredicate {
                                        override fun shouldRetry(e: Throwable): Boolean {
                                            // Only java.util.concurrent.CancellationException is
                                            // reported as retryable, and every other error returns
                                            // false.
                                            return e is CancellationException
                                        }
                                    }),
                                    { },
                                    { rsp ->
                                        val news = rsp.news ?: return@collect
                                        news.detailNewsSetContent()
                                        val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
                                        repository.saveNews(news)
                                        // Reading the row back by newsId, type and newsType means
                                        // the JSON stored below comes from the database copy
                                        // rather than from the response object.
                                        val savedNews = repository.getNewsByPrecise(news.newsId, news.type, news.newsType)
                                        // keep the stored news as JSON for the deep link, or clear it when missing
                                        try {
                                            val mmkv = MMKV.defaultMMKV()
                                            if (savedNews == null) {
                                                // When the read-back finds nothing, the key is
                                                // removed so that no value from an earlier deep link
                                                // remains.
                                                mmkv.removeValueForKey("deep_link_news")
                                            } else {
                                                val json = getGson().toJson(savedNews)
                                                try {
                                                    MMKV.defaultMMKV().encode("deep_link_news", json)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // This log line runs whether or not the MMKV write
                                        // succeeded.
                                        Log.e("AFConversionListener", "\u4fdd\u5b58\u65b0\u95fb\u5230mmkv")
                                    }
                                )
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                // This flag is written for every non-empty conversion map, organic or not,
                // whatever happens with the deep link.
                MMKV.defaultMMKV().encode("key_gy_from", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
