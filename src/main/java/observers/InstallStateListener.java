/*
 * Play Core install-state callback bound to one MainActivity and its AppUpdateManager. When an
 * update reports the downloaded status and the call is not a rapid repeat, it unregisters the
 * listener returned by the activity's getGuideDialog and then asks the activity to show its
 * install dialog. Every other state is ignored.
 */
package observers;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.telrenia.android.localnews.ui.MainActivity;

import app.utils.NewsViewUtils;

import kotlin.jvm.internal.Intrinsics;
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;
    public final AppUpdateManager appManager;

    @Override
    public final void onStateUpdate(InstallState obj) {
        MainActivity this$0 = (MainActivity) this.activity;
        AppUpdateManager $appManager = this.appManager;
        InstallState mState = (InstallState) obj;
        MainActivity.IntentHelper companion = MainActivity.intentHelper;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($appManager, "$appManager");
        // Status 11 is the downloaded state. Repeat callbacks that arrive close together are
        // filtered by isRapidRepeatTap, so showInstallDialog is not called for each one.
        if (mState.installStatus() == 11 && !NewsViewUtils.isRapidRepeatTap()) {
            // Unregistering before showInstallDialog stops the manager from sending further state
            // updates to that listener; when getGuideDialog returns null there is nothing to
            // unregister, and the dialog is still shown.
            InstallStateListener installStateListener = this$0.getGuideDialog();
            if (installStateListener != null) {
                $appManager.unregisterListener(installStateListener);
            }
            this$0.showInstallDialog();
        }
    }

    public InstallStateListener(MainActivity activity, AppUpdateManager appManager) {
        this.activity = activity;
        this.appManager = appManager;
    }
}
