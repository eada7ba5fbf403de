/*
 * Binds the activity_base_splash layout, exposing twelve required children as typed final fields:
 * eight AppCompatTextViews, the location View, the LinearLayouts layoutWeather and bottom, and the
 * ivWeather image view. The private constructor means instances come only from bind, reached
 * directly or through either inflate overload. bind looks up every id, throws on the first that is
 * missing, and otherwise returns a binding whose fields are all non-null. getRoot returns the
 * ConstraintLayout root, which a caller passes to setContentView or a parent container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView city;

  @NonNull
  public final AppCompatTextView tempUnit;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final View location;

  @NonNull
  public final AppCompatTextView temp;

  @NonNull
  public final AppCompatTextView tempRange;

  @NonNull
  public final LinearLayout layoutWeather;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AppCompatTextView tvHumidity;

  @NonNull
  public final AppCompatTextView tvWeatherDesc;

  @NonNull
  public final AppCompatImageView ivWeather;

  @NonNull
  public final AppCompatTextView tvWind;

  /**
   * Private, so a SplashBinding can only be produced by bind after all twelve lookups succeed.
   */
  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView city, @NonNull AppCompatTextView tempUnit, @NonNull AppCompatTextView date, @NonNull View location, @NonNull AppCompatTextView temp, @NonNull AppCompatTextView tempRange, @NonNull LinearLayout layoutWeather, @NonNull LinearLayout bottom, @NonNull AppCompatTextView tvHumidity, @NonNull AppCompatTextView tvWeatherDesc, @NonNull AppCompatImageView ivWeather, @NonNull AppCompatTextView tvWind) {
    this.rootView = rootView;
    this.city = city;
    this.tempUnit = tempUnit;
    this.date = date;
    this.location = location;
    this.temp = temp;
    this.tempRange = tempRange;
    this.layoutWeather = layoutWeather;
    this.bottom = bottom;
    this.tvHumidity = tvHumidity;
    this.tvWeatherDesc = tvWeatherDesc;
    this.ivWeather = ivWeather;
    this.tvWind = tvWind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root's layout_ attributes are not turned into LayoutParams
   * until it is given a container.
   */
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment; attachment, when requested, is the separate
    // addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it identifies the child that was missing.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so children nested
      // inside layoutWeather or bottom are still found.
      id = R.id.city;
      AppCompatTextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.temp_unit;
      AppCompatTextView tempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tempUnit == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.location;
      View location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.temp;
      AppCompatTextView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.temp_range;
      AppCompatTextView tempRange = ViewBindings.findChildViewById(rootView, id);
      if (tempRange == null) {
        break missingId;
      }

      // The typed assignment casts the found view. If layout_weather is not a LinearLayout, this
      // throws ClassCastException rather than reporting a missing id.
      id = R.id.layout_weather;
      LinearLayout layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      AppCompatTextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      AppCompatTextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      // Last of the twelve checks. If tv_wind and an earlier id such as city are both absent, city
      // is reported because the checks stop at the first failure.
      id = R.id.tv_wind;
      AppCompatTextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so the layout's top element must be one.
      return new SplashBinding((ConstraintLayout) rootView, city, tempUnit, date, location, temp, tempRange, layoutWeather, bottom, tvHumidity, tvWeatherDesc, ivWeather, tvWind);
    }
    // Converts the failed id to its resource name for the exception message; only the first
    // missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
