package com.telrenia.android.localnews.core.push.receiver

import app.news.adapter.ClickListener
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import floatcontrol.AppFloatControl
import floatcontrol.BaseFloatControl
import floating.FloatWindow
import app.news.holder.NewsShareClickListener
import app.lifecycle.ActivityLifecycleTracker
import tts.FloatStateBinder
import tts.SpeakClickListener

internal suspend fun updateFloatView(
    shouldShowFloat: Boolean,
    isPlaying: Boolean
) {
    // Without a held activity there is nothing to show the float on, so it returns early.
    val activity = ActivityLifecycleTracker.currentActivityHolder.acquire()
        ?: return

    val floatManager = FloatWindow.controlOrNull() ?: return
    if (shouldShowFloat) {
        val appControl = floatManager as AppFloatControl
        appControl.helper.layoutId = R.layout.view_float_tts
        if (appControl.getContainerGroup() != null) {
            // Read before updateManagerView so the rebuilt view is re-added only if the old one
            // was showing.
            val wasShowing = appControl.isShow()
            // 恢复位置
            val x = appControl.managerView?.x ?: 0f
            val y = appControl.managerView?.y ?: 0f
            appControl.updateManagerView()
            appControl.managerView?.let { view ->
                (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.START or Gravity.TOP
                view.x = x
                view.y = y
                view.helper.logger?.a("fxView-updateManagerView-> RestoreLocation  x->$x,y->$y")
            }
            if (wasShowing) {
                appControl.getContainerGroup()?.addView(appControl.managerView)
            }
        }
        (floatManager as BaseFloatControl).show(activity)
    }

    // 更新播放状态
    val darkMode = NewsApplication.helper.isDarkMode()
    activity.toString()
    // Runs whether or not the float was just shown, so the play state follows isPlaying on every
    // call.
    val binder = FloatStateBinder(darkMode, isPlaying)
    val appControl = floatManager as AppFloatControl
    appControl.viewHolder?.let { binder.bind(it) }
    (floatManager as BaseFloatControl).show(activity)

    // 配置点击事件
    appControl.viewHolder?.let { holder ->
        (holder.findView(R.id.iv_logo) as ImageView?)
            ?.setOnClickListener(ClickListener(holder, floatManager, 1))
        (holder.findView(R.id.action_close) as ImageView?)
            ?.setOnClickListener(NewsShareClickListener(holder, floatManager, 1))
        (holder.findView(R.id.action_speek) as ImageView?)
            ?.setOnClickListener(SpeakClickListener.INSTANCE)
    }
}
