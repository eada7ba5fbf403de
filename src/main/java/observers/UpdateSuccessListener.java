package observers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.telrenia.android.localnews.ui.MainActivity;

/**
 * Reacts to the update-info result for MainActivity, using the given install type.
 */
public final class UpdateSuccessListener implements OnSuccessListener {
    public final MainActivity activity;
    public final sj.q_2 hasCallBack;
    public final x9.b_2 appManager;
    public final int installType;

    @Override
    public final void onSuccess(Object obj) {
        MainActivity this$0 = this.activity;
        sj.q_2 $hasCallBack = this.hasCallBack;
        x9.b_2 $appManager = this.appManager;
        int $installType = this.installType;
        x9.a_2 mInfo = (x9.a_2) obj;
        MainActivity.IntentHelper companion = MainActivity.intentHelper;

        bk.h0_2.h(this$0, "this$0");
        bk.h0_2.h($hasCallBack, "$hasCallBack");
        bk.h0_2.h($appManager, "$appManager");
        // The result is ignored once the activity is destroyed.
        if (!this$0.isDestroyed()) {
            $hasCallBack.c = true;
            int availability = mInfo.a;
            // Value 2 starts the update flow in a coroutine, and 3 goes straight to
            // onUpdateDownloaded. Any other value does nothing beyond setting the flag.
            if (availability == 2) {
                bk.f_2.d(com.google.gson.internal.i_2.b(this$0), gk.l_2.a, 0, new
                        InAppUpdateCoroutine($appManager, mInfo, this$0, $installType, null), 2);
            } else if (availability == 3) {
                this$0.onUpdateDownloaded();
            }
        }
    }

    public UpdateSuccessListener(MainActivity mainActivity, sj.q_2 hasCallBack, x9.b_2 appManager, int installType) {
        this.activity = mainActivity;
        this.hasCallBack = hasCallBack;
        this.appManager = appManager;
        this.installType = installType;
    }
}
