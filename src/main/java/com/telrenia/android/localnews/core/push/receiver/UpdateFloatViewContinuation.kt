/*
 * Shows or refreshes a floating text-to-speech control on the current activity and syncs its look
 * with the playback state. It returns early unless both the tracked activity and the TtsHost
 * instance are available. When the control is requested, it moves it into this activity's content
 * view if needed, attaches the host and makes it visible. It then binds the dark-mode and playing
 * state and sets the click handlers on whatever binding the host holds, even when the control was
 * not requested.
 */
package com.telrenia.android.localnews.core.push.receiver

import app.news.adapter.ClickListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.widget.LogoBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.widget.DragFloatView
import app.news.holder.NewsShareClickListener
import app.lifecycle.ActivityLifecycleTracker
import app.utils.DisplayUtils
import tts.FloatStateBinder
import tts.SpeakClickListener
import tts.TtsHost

internal suspend fun updateFloatView(
    shouldShowFloat: Boolean,
    isPlaying: Boolean
) {
    // With no current activity nothing is updated, not even the play state.
    val activity = ActivityLifecycleTracker.currentActivityHolder.acquire()
        ?: return

    val floatManager = TtsHost.instance() ?: return
    if (shouldShowFloat) {
        // The control (view_float_tts in a DragFloatView) sits on the current activity's content;
        // moving to another activity rebuilds it there at the same position. Shown the first time,
        // it starts at the bottom left, above the comment bar and the bottom navigation.
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        val old = floatManager.binding
        // The identity check means repeated calls on the same activity keep the existing view, and
        // only a move to a new content view rebuilds it.
        if (content != null && old?.root?.parent !== content) {
            // The position is read before the old root is detached; the 0f fallbacks are never
            // applied, because x and y are set only when an old binding exists.
            val x = old?.root?.x ?: 0f
            val y = old?.root?.y ?: 0f
            (old?.root?.parent as? ViewGroup)?.removeView(old.root)
            val floatView = DragFloatView(activity, null)
            LayoutInflater.from(activity).inflate(R.layout.view_float_tts, floatView, true)
            content.addView(
                floatView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    if (old == null) Gravity.START or Gravity.BOTTOM else Gravity.START or Gravity.TOP
                ).apply { if (old == null) bottomMargin = DisplayUtils.dpToPx(64) }
            )
            if (old != null) {
                floatView.x = x
                floatView.y = y
            }
            // Replacing the host's binding makes the later state binding and click wiring target
            // the new view.
            floatManager.binding = LogoBinding(floatView)
            floatManager.menu?.onTtsMenuShown()
        }
        floatManager.attach(activity)
        floatManager.binding?.setVisible(true)
    }

    // 更新播放状态
    val darkMode = NewsApplication.helper.isDarkMode()
    activity.toString()
    val binder = FloatStateBinder(darkMode, isPlaying)
    // This also runs when shouldShowFloat is false, so a control that is already shown still picks
    // up the current play state, and its click listeners are replaced on every call.
    floatManager.binding?.let { binder.bind(it) }

    // 配置点击事件
    floatManager.binding?.let { holder ->
        (holder.findView(R.id.iv_logo) as ImageView?)
            ?.setOnClickListener(ClickListener(holder, floatManager, 1))
        (holder.findView(R.id.action_close) as ImageView?)
            ?.setOnClickListener(NewsShareClickListener(holder, floatManager, 1))
        (holder.findView(R.id.action_speek) as ImageView?)
            ?.setOnClickListener(SpeakClickListener)
    }
}
