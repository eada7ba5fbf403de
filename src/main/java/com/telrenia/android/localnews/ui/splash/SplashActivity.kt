/*
 * Splash screen that handles the launch intent before the base splash logic runs. A push extra
 * jump_page starts a report coroutine, and page "1" also prefetches content by a numeric id. An
 * https link to deeplink.example carries a Base64 JSON payload in deep_link_sub1. That payload is
 * tracked as an email click, reported as an open-screen source and, for news links, prefetched
 * with a DeepLinkNewsCallback. The first launch time is stored in MMKV once, and later intents go
 * through the same handling.
 */
package com.telrenia.android.localnews.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.tencent.mmkv.MMKV

import app.news.repository.DbNewsRepository
import app.splash.BaseSplashActivity
import app.splash.DeepLinkNewsCallback
import app.splash.FcmReportCoroutine
import app.splash.FullContentCoroutine
import app.utils.AppScope
import app.utils.UpEventUtils

import kotlinx.coroutines.launch

import analytics.AnalyticsTracker

import org.json.JSONObject

class SplashActivity : BaseSplashActivity() {
    /**
     * Built on first access from the application-wide NewsDb instance.
     */
    val newsRepository by lazy { DbNewsRepository(NewsDb.getInstance(NewsApplication.getApplication())) }

    override fun setupViews() {
        UpEventUtils.restoreDeepLinkNews()
    }

    override fun setupListeners() {

    }

    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            val fcmDeepLink = intent.getStringExtra("jump_page")
            if (!fcmDeepLink.isNullOrEmpty()) {
                // Only page "1" reads an id. A missing or non-numeric jump_param1 skips the
                // prefetch, but the report below still runs for any non-empty jump_page.
                if (fcmDeepLink == "1") {
                    val newId = intent.getStringExtra("jump_param1")?.toLongOrNull()
                    if (newId != null) {
                        AppScope.launch { FullContentCoroutine(newId, null) }
                    }
                }
                AppScope.launch { FcmReportCoroutine() }
            }
            // deep link
            val uri = intent.data
            // Scheme and host must both match exactly. Other URIs, and matching links without
            // deep_link_sub1, get no deep link handling.
            if (uri != null && uri.scheme == "https" && uri.host == "deeplink.example") {
                Log.e("preLoadDeepLinkNews", "uri=$uri")
                // A missing deep_link_value becomes an empty string, so the event never gets null
                // here.
                val deepLinkValue = uri.getQueryParameter("deep_link_value") ?: ""
                val deepLinkSub1 = uri.getQueryParameter("deep_link_sub1")

                if (deepLinkSub1 != null) {
                    val deepLinkSub1Json =
                        runCatching { String(Base64.decode(deepLinkSub1, Base64.NO_WRAP)) }.getOrNull() ?: return
                    Log.e("preLoadDeepLinkNews", "deep_link_sub1=$deepLinkSub1Json")
                    val deepLinkSub1Obj = runCatching { JSONObject(deepLinkSub1Json) }.getOrNull() ?: return

                    // optString returns an empty string for missing keys, so the id, email, email
                    // id and type are never null.
                    val newsIdString = deepLinkSub1Obj.optString("news_id")
                    val email = deepLinkSub1Obj.optString("email")
                    val emailId = deepLinkSub1Obj.optString("email_id")
                    Log.e("preLoadDeepLinkNews", "newsStrId=${newsIdString}")

                    val type = deepLinkSub1Obj.optString("type")
                    // -1 marks an unusable id. For example, news_id "abc" or a missing key both
                    // give -1, while "42" gives 42.
                    val id = if (newsIdString.isNotEmpty()) newsIdString.toLongOrNull() ?: -1L else -1L

                    val clickEvent = EmailClickActionEvent(
                        EmailClickActionEvent.Action.OPEN_SCREEN_SHOW,
                        deepLinkValue,
                        email,
                        emailId,
                        newsIdString)
                    AnalyticsTracker.track(clickEvent)
                    // Any other source type maps to an empty string, which is still passed to
                    // reportOpenScreen.
                    val fromType = when(clickEvent.getFromType()) {
                        EmailClickActionEvent.FromType.WEB2APP -> "Email_Web"
                        EmailClickActionEvent.FromType.EMAIL -> "Email"
                        EmailClickActionEvent.FromType.SHARE -> "Share"
                        else -> ""
                    }

                    reportOpenScreen(fromType)
                    // The prefetch happens only for type "news" with a parsed id. The callback
                    // receives this activity, the intent and all link fields.
                    if ("news" == type && id != -1L) {
                        val newCallback =
                            DeepLinkNewsCallback(this, intent, deepLinkValue, fromType, email, emailId, newsIdString)
                        AppScope.launch { FullContentCoroutine(id, newCallback) }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the coroutines are launched before the base splash setup.
        handleIntent(intent)
        super.onCreate(savedInstanceState)
        // 0 means the time is not stored yet. A failed read also leaves 0 and so leads to a write
        // attempt.
        var firstOpenTime = 0L
        try {
            firstOpenTime = MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only a launch with no stored time writes it, so later launches keep the first timestamp.
        if (firstOpenTime == 0L){
            try {
                val currentTimeMillis = System.currentTimeMillis()
                MMKV.defaultMMKV().encode("first_open_app_time", currentTimeMillis)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
