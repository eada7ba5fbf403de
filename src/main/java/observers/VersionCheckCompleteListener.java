/*
 * Completion callback for a version-check task that hands the rest of the check to
 * updateCheckCoroutine. It runs on both success and failure and does not inspect the task. While
 * the activity is not destroyed, it launches the coroutine in the activity's lifecycle scope with
 * the shared BooleanRef, the fetched VersionResp and the ignore list.
 */
package observers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.ui.MainActivity;
import kotlin.jvm.internal.Ref;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
public final class VersionCheckCompleteListener implements OnCompleteListener {
    public final MainActivity activity;
    public final Ref.BooleanRef hasCallBack;
    public final VersionResp version;
    public final List ignoreList;

    @Override
    public final void onComplete(Task task) {
        MainActivity this$0 = this.activity;
        Ref.BooleanRef $hasCallBack = this.hasCallBack;
        VersionResp $version = this.version;
        final List $ignoreList = this.ignoreList;
        MainActivity.IntentHelper companion = MainActivity.intentHelper;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($hasCallBack, "$hasCallBack");
        Intrinsics.checkNotNullParameter($version, "$version");
        Intrinsics.checkNotNullParameter($ignoreList, "$ignoreList");
        Intrinsics.checkNotNullParameter(task, "it");
        // Unlike the failure listener, this one leaves hasCallBack untouched and passes it to the
        // coroutine instead.
        if (!this$0.isDestroyed()) {
            // EmptyCoroutineContext adds nothing, so the coroutine runs on the lifecycle scope's
            // own dispatcher and is cancelled along with the activity's lifecycle.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                    UpdateCheckCoroutineKt.updateCheckCoroutine($hasCallBack, $version, this$0, $ignoreList, (Continuation) continuation));
        }
    }

    public VersionCheckCompleteListener(MainActivity mainActivity, Ref.BooleanRef hasCallBack, VersionResp versionResp, List list) {
        this.activity = mainActivity;
        this.hasCallBack = hasCallBack;
        this.version = versionResp;
        this.ignoreList = list;
    }
}
