/*
 * Wires the floating TTS view for a news detail screen. The view is marked as showing, and its
 * logo, close and speak buttons get click listeners; the logo and close listeners share the same
 * TTS host. The host is then attached to the activity.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.widget.ImageView
import com.telrenia.android.localnews.en.R
import app.newsdetail2.TtsCloseClickListener
import app.newsdetail2.TtsMenuClickListener
import app.newsdetail2.TtsShowClickListener
import tts.TtsHost

class NewsDetailInitListener(private val activity: NewsDetailActivity) {

    /**
     * Nothing happens when there is no TTS host. attach runs even when floatView is null.
     */
    fun start() {
        val tssInit = TtsHost.instance()

        tssInit?.let {
            val activity = this.activity
            val tts = it.floatView
            if (tts != null) {
                tts.setShowing(true)

                // Each button is wired only if the float view finds it, so a layout without one of
                // them just skips that listener.
                if (tts.findView<ImageView>(R.id.iv_logo) != null) {
                    tts.findView<ImageView>(R.id.iv_logo)?.let {
                        it.setOnClickListener(TtsMenuClickListener(tts, tssInit))
                    }
                }
                tts.findView<ImageView>(R.id.action_close)?.let {
                    it.setOnClickListener(TtsCloseClickListener(activity, tssInit))
                }

                tts.findView<ImageView>(R.id.action_speek)?.let {
                    it.setOnClickListener(TtsShowClickListener.instance)
                }
            }

            it.attach(activity)
        }
    }
}
