/*
 * One click handler shared by several screens, where type picks the action and target is the
 * object it acts on. Code 0 clears search history on the search screen, 1 dismisses the weather
 * push screen, and 2 handles the decline-location tap on the location guide screen. Any other code
 * calls c() on the target. The target must be of the class its type expects, or the cast throws a
 * ClassCastException.
 */
package app.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsTracker;

import base.BasePushActivity;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.telrenia.android.localnews.ui.push.WeatherPushActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;

import kotlin.jvm.internal.Intrinsics;

import app.location2.CityLocator;
import app.menu.LocalEmptyView;
import app.utils.NewsViewUtils;
import app.utils.UpEventUtils;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    public ClickListener(Object o, int i) {
        this.type = i;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        int c = this.type;
        int i = 0;
        switch (c) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                SearchActivity.Companion companion = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Rapid repeat taps are ignored, so a double tap neither starts two clear jobs nor
                // logs the event twice.
                if (!NewsViewUtils.isRapidRepeatTap()) {
                    SearchViewModel viewModel = searchActivity.getNewsViewModel();
                    // The clear job runs in the view model's scope, so it is tied to the view
                    // model's lifetime rather than the click.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearHistoryJob(viewModel, null));
                    // The isEmpty checks on a constant name never fail, so logging depends only on
                    // the screen having been opened with from equal to 1; the event is then sent
                    // through both tracker calls.
                    if (searchActivity.from == 1 && !TextUtils.isEmpty("Home_Search_Delete_Click")) {
                        AnalyticsTracker.instance.logEvent("Home_Search_Delete_Click", null);
                        NewsApplication.AppHelper helper = NewsApplication.helper;
                        helper.getApplication();
                        if (!TextUtils.isEmpty("Home_Search_Delete_Click")) {
                            AnalyticsTracker.logEvent(helper, "Home_Search_Delete_Click", null);
                        }
                    }
                }
                return;
            case 1:
                BasePushActivity weatherPushActivity = (WeatherPushActivity) this.target;
                int noStyle = WeatherPushActivity.NO_STYLE;
                Intrinsics.checkNotNullParameter(weatherPushActivity, "this$0");
                weatherPushActivity.dismiss(0);
                return;
            case 2:
                NewGuideLocationActivity newGuideLocationActivity = (NewGuideLocationActivity) this.target;
                NewGuideLocationActivity.Companion companion2 = NewGuideLocationActivity.Companion;
                Intrinsics.checkNotNullParameter(newGuideLocationActivity, "this$0");
                UpEventUtils.INSTANCE.trackSubBehavior("Location_No_Click", "From", newGuideLocationActivity.getSource());
                Context applicationContext = newGuideLocationActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // checkSelfPermission returns 0 for PERMISSION_GRANTED, so a granted
                // coarse-location permission goes straight to locating the city.
                if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    i = 1;
                }
                if (i != 0) {
                    CityLocator.LocationStore.locateCity(newGuideLocationActivity);
                    return;
                } else {
                    // Without the permission, the dialog-shown event is tracked and the permission
                    // request is launched; if there is no launcher, nothing further happens.
                    UpEventUtils.INSTANCE.trackSubBehavior("LocationpermissionsDialoge_Show", "From", newGuideLocationActivity.getSource());
                    ActivityResultLauncher launcher = newGuideLocationActivity.getLauncher();
                    if (launcher != null) {
                        launcher.launch("android.permission.ACCESS_COARSE_LOCATION");
                        return;
                    }
                    return;
                }
            default:
                rj.a_2 onClickListener = (rj.a_2) this.target;
                Intrinsics.checkNotNullParameter(onClickListener, "$onClickLister");
                // The same repeat-tap guard as in case 0 runs before the target is called.
                if (!NewsViewUtils.isRapidRepeatTap()) {
                    onClickListener.c();
                    return;
                }
                return;
        }
    }
}
