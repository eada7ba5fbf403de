/*
 * Runs one of four deferred actions picked by type, casting the two captured objects to what that
 * branch needs. Type 0 forwards a strict-mode violation to its policy's listener, 1 re-queries
 * purchase details through the billing wrapper under a crash guard, 2 scrolls the For You news
 * list back to the top, and any other value shows an app-open ad on an activity. Each branch
 * null-checks its objects before acting.
 */
package runnables;

import android.app.Activity;

import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.loader.AbstractFullScreenAd;
import app.binding.ForYouNewsBinding;
import app.home.news.ForyouFragment;
import app.news.adapter.LoadMoreScrollListener;

import billing.BillingClientWrapper;

import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.ad.ActualAdAppOpen;

import crashshield.CrashGuard;

import java.util.ArrayList;

import refs.BooleanHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunner implements Runnable {

    /**
     * Selects the branch in run; first and second must match the types that branch casts to, or
     * run throws ClassCastException.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public CallbackRunner(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                StrictModeHandler.Policy policy = (StrictModeHandler.Policy) this.first;
                Violation violation = (Violation) this.second;
                // Both checks throw on null before the listener is called; the violation object is
                // only checked, not passed on.
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                policy.listener.onViolation();
                return;
            case 1:
                BillingClientWrapper billingClientWrapper = (BillingClientWrapper) this.first;
                Runnable runnable = (Runnable) this.second;
                BillingClientWrapper.Companion companion = BillingClientWrapper.Companion;
                // When the wrapper class is shielded, this branch does nothing.
                if (!CrashGuard.isShielded(BillingClientWrapper.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(billingClientWrapper, "this$0");
                        Intrinsics.checkNotNullParameter(runnable, "$queryPurchaseHistoryRunnable");
                        // Hands over a copy, so later changes to historyPurchases do not alter the
                        // list being queried.
                        billingClientWrapper.queryDetails(new ArrayList<>(billingClientWrapper.historyPurchases), runnable);
                    } catch (Throwable throwable) {
                        // Any throwable, including a failed null check, is reported here instead
                        // of reaching the caller.
                        CrashGuard.report(throwable, BillingClientWrapper.class);
                    }
                }
                return;
            case 2:
                BooleanHolder needScrollTop = (BooleanHolder) this.first;
                ForyouFragment foryouFragment = (ForyouFragment) this.second;
                int i = ForyouFragment.INDEX;
                Intrinsics.checkNotNullParameter(needScrollTop, "$needScrollTop");
                Intrinsics.checkNotNullParameter(foryouFragment, "this$0");
                // Nothing happens unless the holder is set. A missing binding or list only skips
                // the scrollToPosition call; totalDy is still reset to 0.
                if (needScrollTop.value) {
                    ForYouNewsBinding forYouNewsBinding = (ForYouNewsBinding) foryouFragment.getBinding();
                    RecyclerView recyclerView;
                    if (!(forYouNewsBinding == null || (recyclerView = forYouNewsBinding.list) == null)) {
                        recyclerView.scrollToPosition(0);
                    }
                    LoadMoreScrollListener loadMoreScrollListener = foryouFragment.exposureTracker;
                    if (loadMoreScrollListener != null) {
                        loadMoreScrollListener.setTotalDy(0);
                        return;
                    }
                    return;
                }
                return;
            default:
                ActualAdAppOpen actualAdAppOpen = (ActualAdAppOpen) this.first;
                Activity activity = (Activity) this.second;
                AbstractFullScreenAd abstractFullScreenAd = actualAdAppOpen.A;
                // A successful show ends the branch; failure codes are sent only when there is no
                // ad or show returned false.
                if (abstractFullScreenAd != null && abstractFullScreenAd.show(activity)) {
                    return;
                }
                // -4008 reports that no ad object exists and -4009 that show returned false;
                // either way the miss is also logged under the ad's tag z.
                if (actualAdAppOpen.A == null) {
                    actualAdAppOpen.p(-4008, 0, "ad is null");
                } else {
                    actualAdAppOpen.p(-4009, 0, "ad call show error");
                }
                AdLog.d(actualAdAppOpen.z, "AppOpen not loaded.");
                return;
        }
    }
}
