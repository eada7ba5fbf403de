package com.telrenia.android.localnews.ui.news.detail

import android.widget.ImageView
import com.telrenia.android.localnews.en.R
import app.newsdetail2.TtsCloseClickListener
import app.newsdetail2.TtsMenuClickListener
import app.newsdetail2.TtsShowClickListener
import tts.TtsProvider
import ttshost.FloatingTtsHost
import ttshost.TtsHostNative

class NewsDetailInitListener(private val activity: NewsDetailActivity) {

    /**
     * Nothing happens when no TTS provider is current. The provider is cast to both
     * FloatingTtsHost and TtsHostNative, and either cast throws if it is not one. attach runs even
     * when floatView is null.
     */
    fun start() {
        val tssInit = TtsProvider.current()

        tssInit?.let {
            val activity = this.activity
            val tts = (it as FloatingTtsHost).floatView
            if (tts != null) {
                tts.setShowing(true)

                if (tts.findView<ImageView>(R.id.iv_logo) != null) {
                    tts.findView<ImageView>(R.id.iv_logo)?.let {
                        it.setOnClickListener(TtsMenuClickListener(tts, tssInit))
                    }
                }
                tts.findView<ImageView>(R.id.action_close)?.let {
                    it.setOnClickListener(TtsCloseClickListener(activity, tssInit))
                }

                tts.findView<ImageView>(R.id.action_speek)?.let {
                    it.setOnClickListener(TtsShowClickListener)
                }
            }

            (it as TtsHostNative).attach(activity)
        }
    }
}
