/*
 * When the TTS menu is shown, detaches the detail activity from the shared TtsHost. It then
 * reports the menu view's visibility to the host's listener and makes the host binding visible.
 * The other menu callbacks do nothing.
 */
package app.newsdetail2

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import tts.TtsHost
import app.ui.deferred.TtsMenu

class TtsMenuListener(private val activity: NewsDetailActivity) : TtsMenu {
    override fun onTtsMenuShown() {
        // With no host instance nothing runs; with no binding only the removal runs.
        TtsHost.instance()?.let { tracker ->
            tracker.removeActivity(activity)
            tracker.binding?.let {
                // A missing menu view counts as visible
                tracker.listener?.onMenuToggled((it.findView<LinearLayout>(R.id.tts_menu)?.visibility ?: View.VISIBLE) == View.VISIBLE)
                it.setVisible(true)
            }
        }
    }

    override fun onMenuCreated() {}

    override fun onTouchEvent(event: MotionEvent) {}

    override fun onInterceptTouchEvent(event: MotionEvent) {}

    override fun onMenuHidden() {}

    override fun onMenuDismissed() {}
}
