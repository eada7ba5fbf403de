/*
 * Routes a LiveData value to one of two screens, chosen by the type given at construction. Type 0
 * treats the target as a WeatherDetailActivity and the value as a weather list, then starts an
 * HourlyWeatherLoader coroutine in the activity's lifecycle scope. Any other type treats the
 * target as a SearchMediasFragment and the value as a keyword string. The target's class must
 * match the type, or the cast in onChanged throws ClassCastException.
 */
package app.observer;

import androidx.lifecycle.Observer;


import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;

import app.search.SearchMediasFragment;
import app.search.SearchViewModel;

import app.util.AppUtils;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DetailObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the weather screen, any other value for the search
     * screen.
     */
    public final int type;
    public final Object target;

    public DetailObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0: {
                WeatherDetailActivity activity = (WeatherDetailActivity) this.target;
                List<WeatherInfo> list = (List<WeatherInfo>) data;
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.Launcher;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HourlyWeatherLoader(activity, list).load(continuation));
                return;
            }
            default: {
                SearchMediasFragment fragment = (SearchMediasFragment) this.target;
                String keyword = (String) data;
                SearchMediasFragment.Companion companion = SearchMediasFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null keyword reaches the fragment as an empty default keyword.
                fragment.setDefaultKeyword(keyword == null ? "" : keyword);
                // The placeholder is shown exactly when the application context reports no
                // network.
                fragment.showPlaceholder(
                        !AppUtils.isNetworkAvailable(NewsApplication.helper.getInstance().getApplicationContext()));
                SearchViewModel viewModel = fragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(keyword, "it");
                // Pushing the keyword into the view model's flow is the last step, after the
                // default keyword and placeholder are set.
                viewModel.getSearchKeyFlow().setValue(keyword);
                return;
            }
        }
    }
}
