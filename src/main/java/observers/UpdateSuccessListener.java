package observers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.telrenia.android.localnews.ui.MainActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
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

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($hasCallBack, "$hasCallBack");
        Intrinsics.checkNotNullParameter($appManager, "$appManager");
        // The result is ignored once the activity is destroyed.
        if (!this$0.isDestroyed()) {
            $hasCallBack.c = true;
            int availability = mInfo.a;
            // Value 2 starts the update flow in a coroutine, and 3 goes straight to
            // onUpdateDownloaded. Any other value does nothing beyond setting the flag.
            if (availability == 2) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), Dispatchers.getMain(), CoroutineStart.DEFAULT, new
                        InAppUpdateCoroutine($appManager, mInfo, this$0, $installType, null));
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
