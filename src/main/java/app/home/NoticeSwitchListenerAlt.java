package app.home;

import android.widget.CompoundButton;

import com.telrenia.android.localnews.ui.home.NoticeSettingActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Does the same work as NoticeSwitchListener for the mention switch: stores it under key_push_like_refer, prints
 * any write failure, and still sets settingsChanged on the activity.
 */
public final class NoticeSwitchListenerAlt implements CompoundButton.OnCheckedChangeListener {
    public final NoticeSettingActivity activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NoticeSettingActivity settingsActivity = this.activity;
        NoticeSettingActivity.Companion companion = NoticeSettingActivity.Companion;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        try {
            MMKV.defaultMMKV().encode("key_push_like_refer", z);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settingsActivity.settingsChanged = true;
    }

    public NoticeSwitchListenerAlt(NoticeSettingActivity noticeSettingActivity) {
        this.activity = noticeSettingActivity;
    }
}
