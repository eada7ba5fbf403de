/*
 * Runs when the empty-state action on the read-news screen is tapped. It logs one event name to
 * AnalyticsTracker and to NewsApplication, posts a SwitchNavBottomEvent with 0 on the event bus,
 * finishes the owning ReadNewsActivity and then posts a MoreNewsEvent. Each post is skipped when
 * getEventBus returns null.
 */
package com.telrenia.android.localnews.ui.me.read

import analytics.logEvent
import android.text.TextUtils
import eventbus.EventBusHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import analytics.AnalyticsTracker

class OthersNewsClickAction(private val activity: ReadNewsActivity) : () -> Unit {
    override fun invoke() {
        if (!TextUtils.isEmpty("Me_Read_OthersNews_Click")) {
            AnalyticsTracker.instance.logEvent("Me_Read_OthersNews_Click", null)
            NewsApplication.getInstance()
            if (!TextUtils.isEmpty("Me_Read_OthersNews_Click")) {
                NewsApplication.logEvent("Me_Read_OthersNews_Click", null)
            }
        }
        val event = SwitchNavBottomEvent(0)
        EventBusHolder.getEventBus()?.post(SwitchNavBottomEvent::class.java.name, event)
        activity.finish()
        val moreNewsEvent = MoreNewsEvent()
        EventBusHolder.getEventBus()?.post(MoreNewsEvent::class.java.name, moreNewsEvent)
    }
}
