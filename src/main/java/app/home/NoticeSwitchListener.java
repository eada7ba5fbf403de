package app.home;

import android.widget.CompoundButton;

import com.telrenia.android.localnews.ui.home.NoticeSettingActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the reply switch state under key_push_like_reply and marks the screen changed. The flag is set
 * even when the write fails and only a stack trace is printed.
 */
public final class NoticeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NoticeSettingActivity activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NoticeSettingActivity settingsActivity = this.activity;
        NoticeSettingActivity.Companion companion = NoticeSettingActivity.Companion;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        try {
            MMKV.defaultMMKV().encode("key_push_like_reply", z);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settingsActivity.settingsChanged = true;
    }

    public NoticeSwitchListener(NoticeSettingActivity noticeSettingActivity) {
        this.activity = noticeSettingActivity;
    }
}
