/*
 * View binding for the activity_weather_detail layout, holding its ConstraintLayout root and
 * thirty-five required children, most of them text and image views plus a RecyclerView, a
 * LinearLayout, a FrameLayout and the custom DayWeatherView and WeekWeatherView. inflate builds
 * the layout and passes it to bind; bind looks up every id in one fixed order and either returns a
 * binding with all fields set or throws a NullPointerException naming the first id absent. The
 * constructor's parameters follow that lookup order, while the fields are declared in a different
 * order, so match them by name when views are added or removed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.DayWeatherView;
import com.telrenia.android.localnews.widget.WeekWeatherView;

public final class ActivityWeatherDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared first but filled from the last constructor parameter and looked up last in bind.
   */
  @NonNull
  public final View viewForecastFiveDay;

  /**
   * Like viewForecastFiveDay, taken from the second-to-last constructor parameter.
   */
  @NonNull
  public final View viewForecast24;

  @NonNull
  public final AppCompatTextView tvMoreNews;

  @NonNull
  public final View viewTomorrow;

  @NonNull
  public final AppCompatTextView tvTomorrowWeather;

  @NonNull
  public final ShapeableImageView ivTomorrowWeather;

  @NonNull
  public final AppCompatTextView tvTomorrowTemp;

  @NonNull
  public final FrameLayout layoutTomorrowAqi;

  @NonNull
  public final AppCompatTextView tvTomorrowAqi;

  @NonNull
  public final ShapeableImageView ivTomorrowAqi;

  @NonNull
  public final View warning;

  @NonNull
  public final AppCompatTextView warningText;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ShapeableImageView weatherIcon;

  @NonNull
  public final AppCompatTextView sunRiseText;

  @NonNull
  public final AppCompatTextView tempText;

  @NonNull
  public final AppCompatTextView rangeTempText;

  @NonNull
  public final AppCompatTextView humidityText;

  @NonNull
  public final View aqiView;

  @NonNull
  public final AppCompatTextView aqiText;

  @NonNull
  public final ShapeableImageView aqiIcon;

  @NonNull
  public final AppCompatTextView windText;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvCurTempUnit;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final View adBottomLine;

  @NonNull
  public final View actionBack;

  @NonNull
  public final AppCompatTextView actionChangeUnit;

  @NonNull
  public final AppCompatTextView weatherUnit;

  @NonNull
  public final DayWeatherView dayWeatherView;

  @NonNull
  public final WeekWeatherView weekWeatherView;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView tempRangeText;

  @NonNull
  public final AppCompatTextView unitText;

  /**
   * Thirty-six positional parameters: the root, then the children in bind's lookup order, ending
   * with viewForecast24 and viewForecastFiveDay. Several neighbours share a type, so swapping two
   * AppCompatTextView arguments would compile and bind the wrong views.
   */
  private ActivityWeatherDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvMoreNews, @NonNull View viewTomorrow, @NonNull AppCompatTextView tvTomorrowWeather, @NonNull ShapeableImageView ivTomorrowWeather, @NonNull AppCompatTextView tvTomorrowTemp, @NonNull FrameLayout layoutTomorrowAqi, @NonNull AppCompatTextView tvTomorrowAqi, @NonNull ShapeableImageView ivTomorrowAqi, @NonNull View warning, @NonNull AppCompatTextView warningText, @NonNull View headerBackground, @NonNull ShapeableImageView weatherIcon, @NonNull AppCompatTextView sunRiseText, @NonNull AppCompatTextView tempText, @NonNull AppCompatTextView rangeTempText, @NonNull AppCompatTextView humidityText, @NonNull View aqiView, @NonNull AppCompatTextView aqiText, @NonNull ShapeableImageView aqiIcon, @NonNull AppCompatTextView windText, @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvCurTempUnit, @NonNull RecyclerView list, @NonNull LinearLayout layoutAd, @NonNull View adBottomLine, @NonNull View actionBack, @NonNull AppCompatTextView actionChangeUnit, @NonNull AppCompatTextView weatherUnit, @NonNull DayWeatherView dayWeatherView, @NonNull WeekWeatherView weekWeatherView, @NonNull AppCompatTextView descText, @NonNull AppCompatTextView tempRangeText, @NonNull AppCompatTextView unitText, @NonNull View viewForecast24, @NonNull View viewForecastFiveDay) {
    // Assignment order here does not matter; only the parameter positions must match the call in
    // bind.
    this.rootView = rootView;
    this.viewForecastFiveDay = viewForecastFiveDay;
    this.viewForecast24 = viewForecast24;
    this.tvMoreNews = tvMoreNews;
    this.viewTomorrow = viewTomorrow;
    this.tvTomorrowWeather = tvTomorrowWeather;
    this.ivTomorrowWeather = ivTomorrowWeather;
    this.tvTomorrowTemp = tvTomorrowTemp;
    this.layoutTomorrowAqi = layoutTomorrowAqi;
    this.tvTomorrowAqi = tvTomorrowAqi;
    this.ivTomorrowAqi = ivTomorrowAqi;
    this.warning = warning;
    this.warningText = warningText;
    this.headerBackground = headerBackground;
    this.weatherIcon = weatherIcon;
    this.sunRiseText = sunRiseText;
    this.tempText = tempText;
    this.rangeTempText = rangeTempText;
    this.humidityText = humidityText;
    this.aqiView = aqiView;
    this.aqiText = aqiText;
    this.aqiIcon = aqiIcon;
    this.windText = windText;
    this.tvLocation = tvLocation;
    this.tvCurTempUnit = tvCurTempUnit;
    this.list = list;
    this.layoutAd = layoutAd;
    this.adBottomLine = adBottomLine;
    this.actionBack = actionBack;
    this.actionChangeUnit = actionChangeUnit;
    this.weatherUnit = weatherUnit;
    this.dayWeatherView = dayWeatherView;
    this.weekWeatherView = weekWeatherView;
    this.descText = descText;
    this.tempRangeText = tempRangeText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params for the root; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.activity_weather_detail, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup leave with break and fall through to the throw
    // after it; the return inside runs only when all thirty-five lookups succeed.
    missingId: {
      // Lookups run in this order, so when several views are missing the message names only the
      // first, e.g. tv_more_news wins over warning.
      id = R.id.tv_more_news;
      // findChildViewById walks the root's children and searches each subtree, so the root's own
      // id is never matched.
      AppCompatTextView tvMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNews == null) {
        break missingId;
      }

      id = R.id.view_tomorrow;
      View viewTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (viewTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_weather;
      AppCompatTextView tvTomorrowWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowWeather == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_weather;
      // The generic return is cast to the declared type at this assignment; a view of another
      // class under iv_tomorrow_weather throws ClassCastException, not the missing-view error.
      ShapeableImageView ivTomorrowWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrowWeather == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_temp;
      AppCompatTextView tvTomorrowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowTemp == null) {
        break missingId;
      }

      id = R.id.layout_tomorrow_aqi;
      // layout_tomorrow_aqi must resolve to a FrameLayout or a subclass.
      FrameLayout layoutTomorrowAqi = ViewBindings.findChildViewById(rootView, id);
      if (layoutTomorrowAqi == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_aqi;
      AppCompatTextView tvTomorrowAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowAqi == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_aqi;
      ShapeableImageView ivTomorrowAqi = ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrowAqi == null) {
        break missingId;
      }

      id = R.id.warning;
      // Typed as View, so any view class is accepted for warning; only its absence fails.
      View warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warning_text;
      AppCompatTextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      // weather_icon, like the other image fields here, must be a ShapeableImageView or a
      // subclass.
      ShapeableImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.sun_rise_text;
      AppCompatTextView sunRiseText = ViewBindings.findChildViewById(rootView, id);
      if (sunRiseText == null) {
        break missingId;
      }

      id = R.id.temp_text;
      AppCompatTextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.range_temp_text;
      AppCompatTextView rangeTempText = ViewBindings.findChildViewById(rootView, id);
      if (rangeTempText == null) {
        break missingId;
      }

      id = R.id.humidity_text;
      AppCompatTextView humidityText = ViewBindings.findChildViewById(rootView, id);
      if (humidityText == null) {
        break missingId;
      }

      id = R.id.aqi_view;
      View aqiView = ViewBindings.findChildViewById(rootView, id);
      if (aqiView == null) {
        break missingId;
      }

      id = R.id.aqi_text;
      AppCompatTextView aqiText = ViewBindings.findChildViewById(rootView, id);
      if (aqiText == null) {
        break missingId;
      }

      id = R.id.aqi_icon;
      ShapeableImageView aqiIcon = ViewBindings.findChildViewById(rootView, id);
      if (aqiIcon == null) {
        break missingId;
      }

      id = R.id.wind_text;
      AppCompatTextView windText = ViewBindings.findChildViewById(rootView, id);
      if (windText == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp_unit;
      AppCompatTextView tvCurTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTempUnit == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      // layout_ad must be a LinearLayout; a ConstraintLayout or FrameLayout here would fail the
      // cast.
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.ad_bottom_line;
      View adBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (adBottomLine == null) {
        break missingId;
      }

      id = R.id.action_back;
      View actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_change_unit;
      // actionChangeUnit is a text view, not a plain View like actionBack, so it binds only if
      // that id is an AppCompatTextView or a subclass.
      AppCompatTextView actionChangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeUnit == null) {
        break missingId;
      }

      id = R.id.weather_unit;
      AppCompatTextView weatherUnit = ViewBindings.findChildViewById(rootView, id);
      if (weatherUnit == null) {
        break missingId;
      }

      id = R.id.day_weather_view;
      // DayWeatherView and WeekWeatherView are custom classes, so the layout must use these
      // classes or subclasses under these ids.
      DayWeatherView dayWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (dayWeatherView == null) {
        break missingId;
      }

      id = R.id.week_weather_view;
      WeekWeatherView weekWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (weekWeatherView == null) {
        break missingId;
      }

      id = R.id.desc_text;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.temp_range_text;
      AppCompatTextView tempRangeText = ViewBindings.findChildViewById(rootView, id);
      if (tempRangeText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The last two lookups feed the last two constructor parameters; moving them elsewhere in
      // this block would change which missing id is reported first but not the result.
      id = R.id.view_forecast_24;

      View viewForecast24 = ViewBindings.findChildViewById(rootView, id);

      if (viewForecast24 == null) {

        // Same exit as every other failed lookup: id is view_forecast_24 when this break runs.
        break missingId;

      }


      id = R.id.view_forecast_five_day;


      // Last lookup: if only view_forecast_five_day is absent, every earlier view was found and
      // the message names this id.
      View viewForecastFiveDay = ViewBindings.findChildViewById(rootView, id);


      if (viewForecastFiveDay == null) {


        break missingId;


      }



      // Arguments follow the constructor's parameter order, not field order; the cast needs the
      // root itself to be a ConstraintLayout.
      return new ActivityWeatherDetailBinding((ConstraintLayout) rootView, tvMoreNews, viewTomorrow, tvTomorrowWeather, ivTomorrowWeather, tvTomorrowTemp, layoutTomorrowAqi, tvTomorrowAqi, ivTomorrowAqi, warning, warningText, headerBackground, weatherIcon, sunRiseText, tempText, rangeTempText, humidityText, aqiView, aqiText, aqiIcon, windText, tvLocation, tvCurTempUnit, list, layoutAd, adBottomLine, actionBack, actionChangeUnit, weatherUnit, dayWeatherView, weekWeatherView, descText, tempRangeText, unitText, viewForecast24, viewForecastFiveDay);
    }
    // getResourceName resolves the id that failed; an id unknown to these resources would make
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with the resource name appended, e.g.
    // ending in unit_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
