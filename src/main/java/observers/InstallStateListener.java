package observers;

import com.google.android.play.core.install.InstallState;
import com.telrenia.android.localnews.ui.MainActivity;

import app.utils.NewsViewUtils;

import kotlin.jvm.internal.Intrinsics;
/**
 * Handles install-state updates for an in-app update on MainActivity.
 */
public final class InstallStateListener implements ba.a_2 {
    public final MainActivity activity;
    public final x9.b_2 appManager;

    @Override
    public final void a(Object obj) {
        MainActivity this$0 = (MainActivity) this.activity;
        x9.b_2 $appManager = (x9.b_2) this.appManager;
        InstallState mState = (InstallState) obj;
        MainActivity.IntentHelper companion = MainActivity.intentHelper;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($appManager, "$appManager");
        // Status 11 is the downloaded state. Repeat callbacks that arrive close together are
        // filtered by isRapidRepeatTap, so onUpdateDownloaded is not called for each one.
        if (mState.installStatus() == 11 && !NewsViewUtils.isRapidRepeatTap()) {
            // The listener stored as guideDialog is passed to appManager before the download is
            // handled.
            InstallStateListener installStateListener = this$0.guideDialog;
            if (installStateListener != null) {
                $appManager.a(installStateListener);
            }
            this$0.onUpdateDownloaded();
        }
    }

    public InstallStateListener(MainActivity activity, x9.b_2 appManager) {
        this.activity = activity;
        this.appManager = appManager;
    }
}
