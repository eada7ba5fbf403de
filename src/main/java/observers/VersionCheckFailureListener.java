/*
 * Failure callback for the version check, holding the same four values as the completion listener.
 * While the activity is not destroyed, it marks the shared BooleanRef as called back. It then
 * either runs checkVersion with the already-fetched VersionResp and ignore list or calls
 * prepareDialogs. The exception itself plays no part in choosing between them.
 */
package observers;

import com.google.android.gms.tasks.OnFailureListener;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.ui.MainActivity;
import kotlin.jvm.internal.Ref;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class VersionCheckFailureListener implements OnFailureListener {
    public final MainActivity activity;
    public final Ref.BooleanRef hasCallBack;
    public final VersionResp version;
    /**
     * Forwarded to checkVersion only when a newer version exists.
     */
    public final List ignoreList;

    @Override
    public final void onFailure(Exception exc) {
        MainActivity this$0 = this.activity;
        Ref.BooleanRef $hasCallBack = this.hasCallBack;
        VersionResp $version = this.version;
        List $ignoreList = this.ignoreList;
        MainActivity.IntentHelper companion = MainActivity.intentHelper;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($hasCallBack, "$hasCallBack");
        Intrinsics.checkNotNullParameter($version, "$version");
        Intrinsics.checkNotNullParameter($ignoreList, "$ignoreList");
        Intrinsics.checkNotNullParameter(exc, "exception");
        // After the activity is destroyed, the failure is dropped entirely and hasCallBack is left
        // as it was.
        if (!this$0.isDestroyed()) {
            $hasCallBack.element = true;
            exc.toString();
            // Even after a failure, the VersionResp fetched earlier still decides what happens. A
            // newer version goes to checkVersion with the ignore list; otherwise pending dialogs
            // are shown, so they are not held back by the failure.
            if ($version.hasNewVersion()) {
                this$0.checkVersion($version, $ignoreList);
            } else {
                this$0.prepareDialogs();
            }
        }
    }

    public VersionCheckFailureListener(MainActivity mainActivity, Ref.BooleanRef hasCallBack, VersionResp versionResp, List list) {
        this.activity = mainActivity;
        this.hasCallBack = hasCallBack;
        this.version = versionResp;
        this.ignoreList = list;
    }
}
