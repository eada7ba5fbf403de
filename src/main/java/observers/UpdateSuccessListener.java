/*
 * Success callback for an app-update info request, bound to a MainActivity, a shared BooleanRef,
 * the AppUpdateManager and an install type. If the activity is still alive, it sets the shared
 * flag and branches on the reported update availability. It either launches inAppUpdateCoroutine
 * in the activity's lifecycle scope on the main dispatcher or shows the install dialog directly.
 * Once the activity is destroyed it does nothing and leaves the flag unchanged.
 */
package observers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import com.telrenia.android.localnews.ui.MainActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
public final class UpdateSuccessListener implements OnSuccessListener {
    public final MainActivity activity;
    /**
     * A shared Ref object, so a true written here is visible to anyone else holding the same Ref.
     */
    public final Ref.BooleanRef hasCallBack;
    public final AppUpdateManager appManager;
    /**
     * Passed unchanged to inAppUpdateCoroutine and read nowhere else here.
     */
    public final int installType;

    @Override
    public final void onSuccess(Object obj) {
        MainActivity this$0 = this.activity;
        Ref.BooleanRef $hasCallBack = this.hasCallBack;
        AppUpdateManager $appManager = this.appManager;
        int $installType = this.installType;
        AppUpdateInfo mInfo = (AppUpdateInfo) obj;
        MainActivity.IntentHelper companion = MainActivity.intentHelper;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($hasCallBack, "$hasCallBack");
        Intrinsics.checkNotNullParameter($appManager, "$appManager");
        if (!this$0.isDestroyed()) {
            $hasCallBack.element = true;
            int availability = mInfo.updateAvailability();
            // Value 2 starts the update flow in a coroutine, and 3 goes straight to
            // showInstallDialog. Any other value does nothing beyond setting the flag.
            if (availability == 2) {
                // Because the coroutine is tied to lifecycleScope, it is cancelled when the
                // activity is destroyed, so an update flow in progress does not outlive the
                // screen.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) ->
                        InAppUpdateCoroutineKt.inAppUpdateCoroutine($appManager, mInfo, this$0, $installType, (Continuation) continuation));
            } else if (availability == 3) {
                this$0.showInstallDialog();
            }
        }
    }

    public UpdateSuccessListener(MainActivity mainActivity, Ref.BooleanRef hasCallBack, AppUpdateManager appManager, int installType) {
        this.activity = mainActivity;
        this.hasCallBack = hasCallBack;
        this.appManager = appManager;
        this.installType = installType;
    }
}
