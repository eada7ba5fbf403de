/*
 * Handles the confirm tap on the auto-start guide screen. It ignores rapid repeat taps and logs a
 * behavior event with the entry source, device brand and Android release. Then it tries to open a
 * vendor startup-manager screen through the activity's result launcher. If that launch throws, it
 * launches the general settings screen instead, and then the guide activity finishes.
 */
package evnevo;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity;

import app.utils.NewsViewUtils;
import app.utils.UpEventUtils;

public final class AutoStartClickListener implements View.OnClickListener {
    public final HWAutoStartGuideActivity activity;

    @Override
    public final void onClick(View view) {
        HWAutoStartGuideActivity activity = this.activity;
        HWAutoStartGuideActivity.Companion companion = HWAutoStartGuideActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A quick second tap does nothing, so neither the event nor the launch runs twice.
        if (!NewsViewUtils.isRapidRepeatTap()) {
            UpEventUtils.INSTANCE.trackBehavior("AutoStart_Permission_Gotit_Click", "location", activity.getFrom(), "Brand",
                    activity.getBrand(), "SysVersion", Build.VERSION.RELEASE);
            try {
                ActivityResultLauncher launcher = activity.getPermissionLauncher();
                // With no launcher, no screen opens, but the activity still finishes below.
                if (launcher != null) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                    // Launching an explicit component that is not installed throws
                    // ActivityNotFoundException, which sends control to the fallback.
                    launcher.launch(intent);
                }
            } catch (Exception e) {
                // Fall back to the system settings when the Huawei startup manager is unavailable
                ActivityResultLauncher launcher = activity.getPermissionLauncher();
                if (launcher != null) {
                    launcher.launch(new Intent("android.settings.SETTINGS"));
                }
            }

            activity.finish();
        }

    }

    public AutoStartClickListener(HWAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
