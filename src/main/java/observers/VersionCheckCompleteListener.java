package observers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.ui.MainActivity;

import java.util.List;

/**
 * Called when the version-check Task completes, whether it succeeded or failed.
 */
public final class VersionCheckCompleteListener implements OnCompleteListener {
    public final MainActivity activity;
    public final sj.q_2 hasCallBack;
    public final VersionResp version;
    public final List ignoreList;

    @Override
    public final void onComplete(Task task) {
        MainActivity this$0 = this.activity;
        sj.q_2 $hasCallBack = this.hasCallBack;
        VersionResp $version = this.version;
        final List $ignoreList = this.ignoreList;
        MainActivity.IntentHelper companion = MainActivity.intentHelper;

        bk.h0_2.h(this$0, "this$0");
        bk.h0_2.h($hasCallBack, "$hasCallBack");
        bk.h0_2.h($version, "$version");
        bk.h0_2.h($ignoreList, "$ignoreList");
        bk.h0_2.h(task, "it");
        // Nothing starts once the activity is destroyed. The update check then runs in a coroutine
        // started from the activity, with the same callback flag, version and ignore list.
        if (!this$0.isDestroyed()) {
            bk.f_2.d(com.google.gson.internal.i_2.b(this$0), null, 0, new
                    UpdateCheckCoroutine($hasCallBack, $version, this$0, $ignoreList, null), 3);
        }
    }

    public VersionCheckCompleteListener(MainActivity mainActivity, sj.q_2 hasCallBack, VersionResp versionResp, List list) {
        this.activity = mainActivity;
        this.hasCallBack = hasCallBack;
        this.version = versionResp;
        this.ignoreList = list;
    }
}
