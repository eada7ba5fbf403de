/*
 * One View.OnClickListener class serves several screens. The constructor stores a target object
 * and an int kind, and onClick casts the target to the type that kind expects and runs that
 * screen's handler. Kinds 0 and 1 pass the clicked view to a callback. Kind 2 dismisses a dialog,
 * and kind 3 logs an analytics event and opens the offline news screen with "Local". Any other
 * kind reports an InMobi native ad click.
 */
package app.news.weather;

import android.text.TextUtils;
import android.view.View;

import analytics.AnalyticsTracker;

import app.dialog.LocationGuideDialog;
import qe.LocalNewsFragment;

import kotlin.jvm.internal.Intrinsics;

import com.inmobi.ads.InMobiNative;
import com.telrenia.android.localnews.NewsApplication;
import ui.base.BaseBindingActivity;
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity;

import kotlin.jvm.functions.Function1;


public final class ActionClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int kind;
    /**
     * Receiver of the click. Its required type is fixed by kind, so both constructor arguments
     * must be chosen together or onClick throws ClassCastException.
     */
    public final Object target;
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                LocalExpandViewHolder localexpandviewholder = (LocalExpandViewHolder)this.target;
                Intrinsics.checkNotNullParameter(localexpandviewholder, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // Passes the view to the holder's three-argument callback with the tag "retry" and
                // the code 3, unchanged.
                localexpandviewholder.getOnClickLister().invoke(v, "retry", Integer.valueOf(3));
                break;
            case 1:
                // For this kind the target is the callback itself, and it receives only the
                // clicked view.
                Function1 function1 = (Function1)this.target;
                Intrinsics.checkNotNullParameter(function1, "$onClickLister");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                function1.invoke(v);
                break;
            case 2:
                LocationGuideDialog locationguidedialog = (LocationGuideDialog)this.target;
                int dialogValue = LocationGuideDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(locationguidedialog, "this$0");
                locationguidedialog.dismiss();
                break;
            case 3:
                LocalNewsFragment localnewsfragment = (LocalNewsFragment)this.target;
                int dummyIndex = LocalNewsFragment.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(localnewsfragment, "this$0");
                if (!TextUtils.isEmpty("Sum_Loading_Click")) {
                    // The event is logged twice: once through the tracker singleton and once
                    // through the overload that takes the application helper.
                    AnalyticsTracker.INSTANCE.logEvent("Sum_Loading_Click", null);
                    NewsApplication.AppHelper appHelper = NewsApplication.helper;
                    appHelper.getApplication();
                    if (!TextUtils.isEmpty("Sum_Loading_Click")) {
                        AnalyticsTracker.logEvent(appHelper, "Sum_Loading_Click", null);
                    }
                }
                // getActivity() returns null when the fragment is not attached to an activity, and
                // that value is passed on as is.
                OfflineNewsActivity.Companion.start(localnewsfragment.getActivity(), "Local");
                break;
            // Reached by every kind outside 0 to 3, so any unlisted kind requires an InMobiNative
            // target.
            default:
                ((InMobiNative)this.target).reportAdClickAndOpenLandingPage();
        }
    }
}
