/*
 * Routes a click to one of several handlers chosen by action, casting owner to the type that
 * handler expects, so the caller must pair action and owner to match. Action 0 stores a false
 * switch, returns a false result to the fragment result listener, closes the dialog and clears
 * DialogQueue.paused. Action 1 clears the search input, 2 resets the status bar mode, and 3 logs a
 * click, stores a location flag and proceeds. Any other action runs a callback unless the tap
 * repeats too quickly.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.telrenia.android.localnews.ui.push.NormalPushActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;
import com.tencent.mmkv.MMKV;

import app.binding.SearchBinding;
import kotlin.jvm.functions.Function0;
import app.menu.LocalEmptyView;
import androidx.fragment.app.FragmentKt;
import app.utils.DialogQueue;
import app.utils.NewsViewUtils;
import app.utils.UpEventUtils;
import base.BasePushActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and so decides which type owner is cast to.
     */
    public final int action;
    public final Object owner;

    public ActionClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // A wrong owner type throws ClassCastException, and a null owner makes
                // checkNotNullParameter throw.
                PermissionUserCheckDialog dialog = (PermissionUserCheckDialog) owner;
                int checkKey = PermissionUserCheckDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                try {
                    // A failed MMKV write is printed and ignored, so the result is still sent and
                    // the dialog still closes.
                    MMKV.defaultMMKV().encode("auto_start_switch", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle result = new Bundle();
                String key = "permission_switch";
                result.putBoolean(key, false);
                String resultKey = "permission_user_check_request_key";
                // Whoever listens on this request key receives permission_switch set to false.
                FragmentKt.setFragmentResult(dialog, resultKey, result);
                dialog.dismiss();
                DialogQueue instance = DialogQueue.INSTANCE;
                boolean paused = false;
                // Written after dismiss, clearing the queue's paused flag once the dialog is
                // closed.
                DialogQueue.paused = paused;
                return;
            }
            case 1: {
                SearchActivity activity = (SearchActivity) owner;
                SearchActivity.Companion companion = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                boolean selected = ((SearchBinding) activity.getBinding()).clearButton.isSelected();
                // The text and the view model keyword are cleared only while the clear button is
                // selected; otherwise the click does nothing.
                if (selected) {
                    ((SearchBinding) activity.getBinding()).searchInput.setText("");
                    activity.getNewsViewModel().setKeyword("");
                }
                return;
            }
            case 2: {
                BasePushActivity baseActivity = (NormalPushActivity) owner;
                int defaultIndex = BasePushActivity.DEFAULT_INDEX;
                baseActivity.setStatusBarMode(0);
                return;
            }
            case 3: {
                NewGuideLocationActivity activity = (NewGuideLocationActivity) owner;
                NewGuideLocationActivity.Companion companion = NewGuideLocationActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String eventKey = "Location_Yes_Click";
                String argKey = "From";
                // The click is logged with the activity's From value before the flag is stored and
                // the activity proceeds.
                UpEventUtils.INSTANCE.trackSubBehavior(eventKey, argKey, activity.getFrom());
                try {
                    MMKV.defaultMMKV().encode("location_permisson_key", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.proceed();
                return;
            }
            // Any action outside 0 to 3 lands here, so owner must then be a Function0.
            default: {
                Function0 lister = (Function0) owner;
                Intrinsics.checkNotNullParameter(lister, "$onClickLister");
                // Taps that NewsViewUtils judges too rapid are dropped without calling the
                // callback.
                boolean rapidRepeat = NewsViewUtils.isRapidRepeatTap();
                if (!rapidRepeat) {
                    lister.invoke();
                }
                return;
            }
        }
    }
}
