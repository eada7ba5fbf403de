/*
 * Routes a LiveData value to one of two screens, chosen by the type given at construction. Type 0
 * treats the target as a WeatherDetailActivity and the value as a weather list. It fills the
 * "tomorrow" card from the list's second entry, then starts a WeekWeatherLoader coroutine with the
 * whole list. Any other type treats the target as a SearchMediasFragment and the value as a
 * Boolean action result, shown as a success or failure toast.
 */
package app.observer;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;


import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo;
import com.telrenia.android.localnews.network.rsp.weather.WeatherMain;
import com.telrenia.android.localnews.network.rsp.weather.WeatherType;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;

import app.search.SearchMediasFragment;

import java.util.List;

import app.utils.NewsViewUtils;

import app.menu.SearchEmptyView;

import app.binding.ActivityWeatherDetailBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class InfoObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the weather detail screen, any other value for the
     * search fragment.
     */
    public final int type;
    public final Object target;

    public InfoObserver(Object target, int type) {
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
                // Index 1 is read as tomorrow. A list of size 0 or 1 leaves the tomorrow card
                // untouched, but the week loader below still runs.
                if (list.size() > 1) {
                    WeatherInfo weatherInfo = list.get(1);
                    if (weatherInfo != null) {
                        // The entry at index 1 is also stored as the activity's current weather
                        // before its views are filled.
                        activity.setCurrentWeather(weatherInfo);
                        View view = ((ActivityWeatherDetailBinding) activity.getBinding()).viewTomorrow;
                        Intrinsics.checkNotNullExpressionValue(view, "binding.viewTomorrow");
                        // 0 is View.VISIBLE; the tomorrow card is only made visible once a
                        // non-null entry exists.
                        view.setVisibility(0);
                        TextView textView = ((ActivityWeatherDetailBinding) activity.getBinding()).tvTomorrowWeather;
                        WeatherType weather = weatherInfo.getWeather();
                        String mainDesc = weather != null ? weather.getMainDesc(activity) : null;
                        // A missing weather type or description shows an empty label rather than
                        // leaving the old text.
                        textView.setText(mainDesc != null ? mainDesc : "");
                        ((ActivityWeatherDetailBinding) activity.getBinding()).ivTomorrowWeather.setImageResource(weatherInfo.getResId());
                        WeatherMain main = weatherInfo.getMain();
                        // Without main data the temperature and AQI views keep their previous
                        // contents.
                        if (main != null) {
                            ((ActivityWeatherDetailBinding) activity.getBinding()).tvTomorrowTemp.setText(main.getRangTempDes());
                            GradientDrawable gradientBg = main.getGradientBg(activity);
                            String aqi = main.getAqi(activity);
                            // The AQI background, text and icon are only updated together, and
                            // only when a gradient is available. A null gradient leaves all three
                            // unchanged even if an AQI string exists.
                            if (gradientBg != null) {
                                ((ActivityWeatherDetailBinding) activity.getBinding()).layoutTomorrowAqi.setBackgroundDrawable(gradientBg);
                                ((ActivityWeatherDetailBinding) activity.getBinding()).tvTomorrowAqi.setText(aqi);
                                ((ActivityWeatherDetailBinding) activity.getBinding()).ivTomorrowAqi.setImageResource(main.getAqiIcon());
                            }
                        }
                    }
                }
                // Launched after the tomorrow card is filled, in the lifecycle scope, so it stops
                // when the activity is destroyed. The full list is passed, not only entries after
                // index 1.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WeekWeatherLoader(list, activity).load(continuation));
                return;
            }
            default: {
                SearchMediasFragment fragment = (SearchMediasFragment) this.target;
                Boolean bool = (Boolean) data;
                SearchMediasFragment.Companion companion = SearchMediasFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String string;
                // A null result shows no toast and changes nothing.
                if (bool != null) {
                    bool.booleanValue();
                    // On success the recommend view's input is cleared, if that view exists. A
                    // failure only shows the failure toast and keeps the input.
                    if (bool) {
                        string = fragment.getString(R.string.App_Common_Action_Success);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(com.telrenia.a…pp_Common_Action_Success)");
                        NewsViewUtils.INSTANCE.showTextToast(string);
                        SearchEmptyView recommendView = fragment.getRecommendView();
                        if (recommendView != null) {
                            recommendView.setDefaultInput("");
                        }
                    } else {
                        string = fragment.getString(R.string.App_Common_Action_Fail);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(com.telrenia.a….App_Common_Action_Fail)");
                        NewsViewUtils.INSTANCE.showTextToast(string);
                    }
                }
                return;
            }
        }
    }
}
