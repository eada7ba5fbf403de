/*
 * Dispatches a swipe refresh by the kind fixed at construction: kind 3 refreshes a
 * FollowFragment's follow feed, and any other kind schedules a refresh on a PreferenceFragment.
 * Both branches then log analytics events through UpEventUtils. The object d must have the type
 * that the kind expects, or the cast throws.
 */
package com.applovin.exoplayer2.i;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.network.rsp.NewsCategory;

import app.feed2.FollowFragment;
import app.home.news.PreferenceFragment;
import app.utils.UpEventUtils;

// Shared callback holder; the kind selects which refresh handler runs.
public final class o_2 implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the handler; only 3 is tested, so every other value falls through to the
     * PreferenceFragment branch.
     */
    public final int c;
    public final Object d;

    public o_2(Object obj, int kind) {
        this.c = kind;
        this.d = obj;
    }

    public final void onRefresh() {
        switch (this.c) {
            case 3:
                FollowFragment followFragment = (FollowFragment) this.d;
                int tabIndex = FollowFragment.TAB_INDEX;
                Intrinsics.checkNotNullParameter(followFragment, "this$0");
                followFragment.onFollowUpdate();
                UpEventUtils upEventUtils = UpEventUtils.INSTANCE;
                upEventUtils.trackSimpleEvent("Home_Follow_Show");
                // Tags the refresh click with the localized Follow tab title as its source.
                upEventUtils.trackSubBehavior("Sum_Refresh_Click", "From", followFragment.getString(R.string.App_Home_Follow));
                return;
            default:
                PreferenceFragment preferenceFragment = (PreferenceFragment) this.d;
                int noValue = PreferenceFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(preferenceFragment, "this$0");
                preferenceFragment.scheduleRefresh();
                UpEventUtils upEventUtils2 = UpEventUtils.INSTANCE;
                NewsCategory newsCategory = preferenceFragment.newsCategory;
                // When no category is set, the source is passed as null and the event is still
                // logged.
                upEventUtils2.trackSubBehavior("Sum_Refresh_Click", "From", newsCategory != null ? newsCategory.getName() : null);
                return;
        }
    }
}
