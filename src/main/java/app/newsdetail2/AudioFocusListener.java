/*
 * Receives audio focus changes through one shared instance; the handler only reads
 * NewsDetailActivity's property reference array and does not use the focus code.
 */
package app.newsdetail2;

import android.media.AudioManager;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import kotlin.reflect.KProperty;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusListener instance = new AudioFocusListener();

    @Override
    public final void onAudioFocusChange(int focusChange) {
        KProperty<Object>[] properties = NewsDetailActivity.propertyRefs;
    }
}
