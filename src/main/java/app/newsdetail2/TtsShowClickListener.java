/*
 * Click handler with no state, shared through one static instance. Each click broadcasts the
 * text-to-speech play intent from the application context with the fromNewsDetail extra set to
 * true.
 */
package app.newsdetail2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver;

public final class TtsShowClickListener implements View.OnClickListener {
    public static final TtsShowClickListener instance;

    static {
        TtsShowClickListener ttsShowClickListener = new TtsShowClickListener();
        instance = ttsShowClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context applicationContext = NewsApplication.helper.getApplication();
        Intent showIntent = TTSPushReceiver.Companion.playIntent();
        showIntent.putExtra("fromNewsDetail", true);
        applicationContext.sendBroadcast(showIntent);
    }
}
