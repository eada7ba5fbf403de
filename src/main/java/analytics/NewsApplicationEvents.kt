package analytics

import android.os.Bundle
import com.telrenia.android.localnews.NewsApplication

/** Logs an analytics event with the application as its context. */
fun NewsApplication.Companion.logEvent(name: String, params: Bundle?) = AnalyticsTracker.logEvent(name, params)
