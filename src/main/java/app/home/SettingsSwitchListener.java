/*
 * Persists settings switches as they are toggled, choosing the behavior by the type given with the
 * activity. Type 0 writes the switch state to the default MMKV store under key_push_like_switch.
 * It marks the notice settings screen changed even when the write threw. Any other type serves the
 * full-screen notice switch on the permission screen. Turning that switch on stores true at once.
 * Turning it off writes nothing here and instead shows a confirm dialog whose two buttons are
 * handled by listeners built from the activity.
 */
package app.home;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import app.dialog.CommonDialog;
import app.news.weather.HeaderClickListener;
import app.news.weather.LocationClickListener;
import com.telrenia.android.localnews.en.R;
import ui.base.BaseBindingActivity;
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity;
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which activity callback this listener runs
    public final int type;
    /**
     * Held as the base type and cast per case. Passing the wrong activity for a type fails with
     * ClassCastException on the first toggle.
     */
    public final BaseBindingActivity activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (type) {
            case 0:
                NoticeSettingActivity noticeSettingActivity = (NoticeSettingActivity) this.activity;
                NoticeSettingActivity.Companion companion = NoticeSettingActivity.Companion;
                Intrinsics.checkNotNullParameter(noticeSettingActivity, "this$0");
                try {
                    MMKV.defaultMMKV().encode("key_push_like_switch", z);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                noticeSettingActivity.settingsChanged = true;
                return;
            default:
                PermissionManagerActivity permissionManagerActivity = (PermissionManagerActivity) this.activity;
                PermissionManagerActivity.Companion companion2 = PermissionManagerActivity.Companion;
                Intrinsics.checkNotNullParameter(permissionManagerActivity, "this$0");
                // Only the on state is written here. On the off path the stored value is not
                // touched by this method, and the dialog's listeners take over.
                if (z) {
                    try {
                        MMKV.defaultMMKV().encode("switch_full_screen_notice", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The dialog's content, confirm and cancel texts all come from string
                    // resources resolved through the activity.
                    CommonDialog commonDialog = new CommonDialog();
                    String string = permissionManagerActivity.getString(R.string.App_FullScreen_Content1);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.App_FullScreen_Content1)");
                    commonDialog.setContentText(string);
                    String string2 = permissionManagerActivity.getString(R.string.App_FullScreen_Yes);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.App_FullScreen_Yes)");
                    commonDialog.setOkText(string2);
                    String string3 = permissionManagerActivity.getString(R.string.App_FullScreen_No);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.App_FullScreen_No)");
                    commonDialog.setCancelText(string3);
                    // Confirm and cancel get different listener classes, each built with the
                    // activity and its own type number.
                    commonDialog.setConfirmListener(new LocationClickListener(permissionManagerActivity, 1));
                    commonDialog.setCancelListener(new HeaderClickListener(permissionManagerActivity, 2));
                    FragmentManager fragmentManager = permissionManagerActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                    commonDialog.showDialog(fragmentManager);
                }
                return;
        }
    }

    /**
     * A type of 0 selects the notice switch. Any other value selects the permission-screen branch.
     */
    public SettingsSwitchListener(BaseBindingActivity baseBindingActivity, int type) {
        this.type = type;
        this.activity = baseBindingActivity;
    }
}
