/*
 * Acts as a trampoline for notification clicks: it drops repeated intents, picks a destination
 * activity, forwards the extras and action, records analytics, then starts the destination and
 * closes itself. onCreate passes its launch intent to onNewIntent, so the first launch and later
 * deliveries take one path. The push group decides a function label, and that label feeds the
 * click events chosen by the "intent_param_from" code. The debounce time lives in the companion,
 * so it is shared by every instance in the process.
 */
package com.telrenia.android.localnews.ui

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.boot.CacheBoot
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notification.NotificationHelper
import app.utils.UpEventUtils

class NotifySplashActivity : AppCompatActivity() {
    companion object {
        /**
         * Wall-clock millis of the most recent intent, whether accepted or dropped.
         */
        var lastStartTime = 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Ignore intents arriving within one second of the previous one
        val systemTime = System.currentTimeMillis()
        // Because even a dropped intent updates lastStartTime, a steady burst keeps being dropped.
        // Example: accepted at 0 ms, dropped at 600 ms (stamp becomes 600), and dropped again at
        // 1500 ms since 1500 − 600 = 900 < 1000.
        if (System.currentTimeMillis() - lastStartTime < 1000) {

            lastStartTime = systemTime
            finish()
            return
        }

        lastStartTime = systemTime

        // MainActivity is chosen only when the first-interaction boot has finished and the app is
        // in the background; every other case goes through SplashActivity.
        val target = if (CacheBoot.isFirstInteractBooted()) {
            if (NewsApplication.helper.isInBackground) {
                MainActivity::class.java
            } else {
                SplashActivity::class.java
            }
        } else {
            SplashActivity::class.java
        }

        target.toString()

        var mIntent = Intent(this, target)
        var pushFuncation: String? = null
        intent?.apply {
            extras?.apply {

                // Every extra from the click intent is copied, so the destination sees the push
                // ID, group and source code too.
                mIntent.putExtras(this)
                // getInt returns 0 when the key is absent, so 0 means no push ID and no label or
                // notifier is made. The group defaults to -1, which maps to "News_normal".
                val mId = getInt("intent_key_push_id")
                if (mId != 0) {
                    val groupId = getInt("intent_key_push_group", -1)

                    // Group codes 1 to 4 map to fixed labels, e.g. 3 gives "News_coustom". This
                    // label is the Function value for source codes 3, 4 and 12.
                    pushFuncation = when (groupId) {
                        1 -> {
                            "News_headline"
                        }

                        2 -> {
                            "News_local"
                        }

                        3 -> {
                            "News_coustom"
                        }

                        4 -> {
                            "News_mostdiscussed"
                        }

                        else -> {
                            "News_normal"
                        }
                    }

                    NotificationHelper.createNotifier(
                        mId,
                        groupId
                    )
                }
            }
        }

        // Analytics read the activity's stored intent from getIntent(); during onCreate this is
        // the same intent that was passed in.
        getIntent()?.apply {

            try {
                MMKV.defaultMMKV().decodeInt("intent_key_push_id", -1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                MMKV.defaultMMKV().decodeInt("intent_key_ac_push_id", -2)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A missing source code gives -1, which matches no branch, so no event is sent for it.
            val from = getIntExtra("intent_param_from", -1)
            when (from) {
                1 -> {
                    val event = "Push_Update_Click"
                    if (!TextUtils.isEmpty(event)) {
                        AnalyticsTracker.trackEvent(event, null)
                        NewsApplication.helper.getApp()
                        AnalyticsTracker.logEvent(NewsApplication.helper, event, null)
                    }
                }

                2 -> {
                    val event = "Notification_Bar_Click"
                    if (!TextUtils.isEmpty(event)) {
                        AnalyticsTracker.trackEvent(event, null)
                        NewsApplication.helper.getApp()
                        AnalyticsTracker.logEvent(NewsApplication.helper, event, null)
                    }
                }

                3 -> {

                    // Above Android 9 (API 28) the event carries only Function and Style; on 9 and
                    // below an extra Style value comes first, "A" here and "B" for code 4.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                        UpEventUtils.trackBehavior(
                            "Sum_Push_Click",
                            "Function",
                            pushFuncation,
                            "Style",
                            "PUSH"
                        )
                    else
                        UpEventUtils.trackBehavior(
                            "Sum_Push_Click",
                            "Style",
                            "A",
                            "Function",
                            pushFuncation,
                            "Style",
                            "PUSH"
                        )
                }

                4 -> {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                        UpEventUtils.trackBehavior(
                            "Sum_Push_Click",
                            "Function",
                            pushFuncation,
                            "Style",
                            "PUSH"
                        )
                    else
                        UpEventUtils.trackBehavior(
                            "Sum_Push_Click",
                            "Style",
                            "B",
                            "Function",
                            pushFuncation,
                            "Style",
                            "PUSH"
                        )
                }

                5 -> {
                    // The bad-weather flag is read from MMKV, and a read error counts as false,
                    // which reports "Weather".
                    val isBadWeather = try {
                        MMKV.defaultMMKV().decodeBool("intent_key_bad_weather", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    UpEventUtils.trackBehavior(
                        "Sum_Push_Click",
                        "Function",
                        if (isBadWeather) "BadWeather" else "Weather",
                        "Style",
                        "PUSH"
                    )
                }

                6 -> {
                    UpEventUtils.trackBehavior(
                        "Sum_Push_Click",
                        "Function",
                        "Weather",
                        "Style",
                        "PUSH"
                    )
                }

                7 -> {
                    UpEventUtils.trackBehavior(
                        "Sum_Push_Click",
                        "Function",
                        "TopNews",
                        "Style",
                        "PUSH"
                    )
                }

                8 -> {
                    UpEventUtils.trackBehavior(
                        "Sum_Push_Click",
                        "Function",
                        "DeepLink",
                        "Style",
                        "PUSH"
                    )
                }

                9 -> {
                    UpEventUtils.trackBehavior(
                        "Sum_Push_Click",
                        "Function",
                        "OffLineNews",
                        "Style",
                        "PUSH"
                    )
                }

                11 -> {
                    // notice_type "1", "2" and "3" map to ReplyComment, ReferComment and
                    // LikeComment. Any other value, or none, leaves from empty, and no event is
                    // sent.
                    val noticeType = getIntent().getStringExtra("notice_type")
                    var from = ""
                    when (noticeType) {
                        "1" -> {
                            from = "ReplyComment"
                        }
                        "2" -> {
                            from = "ReferComment"

                        }
                        "3" -> {
                            from = "LikeComment"
                        }
                    }

                    if(from.isNotEmpty()){
                        UpEventUtils.trackSubBehavior(
                            "Sum_CommentClick_Show",
                            "From",
                            from
                        )
                    }
                }

                12 -> {

                    // Code 12 logs the same function label twice, once as a general push click and
                    // once as a customized push click.
                    UpEventUtils.trackBehavior(
                        "Sum_Push_Click",
                        "Function",
                        pushFuncation,
                        "Style",
                        "PUSH"
                    )

                    UpEventUtils.trackBehavior(
                        "Sum_CustomizePush_Click",
                        "Function",
                        pushFuncation,
                        "Style",
                        "PUSH"
                    )
                }
            }

            try {
                // Resets the stored value to -2, the same default used when it is read above.
                MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The incoming action is forwarded only when present; otherwise the destination intent
        // keeps no action.
        intent?.action?.let {
            mIntent.action = it
        }

        startActivity(mIntent)

        // This scope is not tied to the activity's lifecycle, so finish() runs 500 ms after
        // startActivity on the main thread in every case.
        CoroutineScope(Dispatchers.Main)
            .launch {
                delay(500)
                finish()
            }
    }
}
