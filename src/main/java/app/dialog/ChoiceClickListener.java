/*
 * Routes a click to a handler chosen by action, casting owner to that handler's type. Action 0
 * mirrors ActionClickListener's case 0 but stores and returns true, then closes the dialog and
 * clears DialogQueue.paused. Action 1 hides a fragment's empty view and starts a load, 2 resets
 * the status bar mode, and any other action, 3 included, logs a skip click and proceeds.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import com.telrenia.android.localnews.ui.push.HotNewsPushActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;
import com.tencent.mmkv.MMKV;

import qe.LocalNewsFragment;
import androidx.fragment.app.FragmentKt;
import app.utils.DialogQueue;
import app.utils.UpEventUtils;
import base.BasePushActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ChoiceClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                PermissionUserCheckDialog dialog = (PermissionUserCheckDialog) owner;
                int checkKey = PermissionUserCheckDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                try {
                    // A failed MMKV write is printed and ignored, so the true result is still
                    // sent.
                    MMKV.defaultMMKV().encode("auto_start_switch", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle result = new Bundle();
                String key = "permission_switch";
                result.putBoolean(key, true);
                String resultKey = "permission_user_check_request_key";
                // The listener on this request key receives permission_switch set to true, the
                // opposite of ActionClickListener's case 0.
                FragmentKt.setFragmentResult(dialog, resultKey, result);
                dialog.dismiss();
                DialogQueue instance = DialogQueue.INSTANCE;
                boolean paused = false;
                DialogQueue.paused = paused;
                return;
            }
            case 1: {
                LocalNewsFragment fragment = (LocalNewsFragment) owner;
                int index = LocalNewsFragment.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View emptyView = fragment.emptyView;
                // The empty view may be null; the load is enqueued either way.
                if (emptyView != null) {
                    int visibility = View.GONE;
                    emptyView.setVisibility(visibility);
                }
                int type = 0;
                fragment.enqueueLoad(type);
                return;
            }
            case 2: {
                BasePushActivity baseActivity = (HotNewsPushActivity) owner;
                int defaultIndex = HotNewsPushActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.setStatusBarMode(0);
                return;
            }
            // Catches every action above 2, so owner must then be a NewGuideLocationActivity;
            // unlike the yes branch, no location flag is stored.
            default: {
                NewGuideLocationActivity activity = (NewGuideLocationActivity) owner;
                NewGuideLocationActivity.Companion companion = NewGuideLocationActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String eventKey = "Location_Skip_Click";
                String argKey = "From";
                UpEventUtils.INSTANCE.trackSubBehavior(eventKey, argKey, activity.getFrom());
                activity.proceed();
                return;
            }
        }
    }
}
