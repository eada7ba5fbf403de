/*
 * Binds the news_header_weather layout, despite the class name, to twenty-four required children.
 * These are an unnumbered icon with temp and unit texts, a view with id item_view_weather_5, and
 * five numbered slots. Each slot holds a weekday text, high and low temperature texts and an icon.
 * bind resolves all of them in one ordered pass and throws naming the first missing one. Because
 * the constructor is private and inflate always routes through bind, every instance holds non-null
 * views for all fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ItemWeatherBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ConstraintLayout type rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unnumbered group: this icon plus tvUnit and tvTemp, looked up before any numbered slot.
   */
  @NonNull
  public final ShapeableImageView ivWeather;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvTemp;

  /**
   * Plain View under id item_view_weather_5. Only its presence is checked; no narrower type is
   * required.
   */
  @NonNull
  public final View itemViewWeather5;

  /**
   * Slots 1 to 5 repeat the same four fields in the same order: weekday, high temperature, low
   * temperature, icon. The Hight spelling matches the ids tv_hight_temp_N used in bind.
   */
  @NonNull
  public final AppCompatTextView tvWeekday1;

  @NonNull
  public final AppCompatTextView tvHightTemp1;

  @NonNull
  public final AppCompatTextView tvLowTemp1;

  @NonNull
  public final ShapeableImageView ivWeather1;

  @NonNull
  public final AppCompatTextView tvWeekday2;

  @NonNull
  public final AppCompatTextView tvHightTemp2;

  @NonNull
  public final AppCompatTextView tvLowTemp2;

  @NonNull
  public final ShapeableImageView ivWeather2;

  @NonNull
  public final AppCompatTextView tvWeekday3;

  @NonNull
  public final AppCompatTextView tvHightTemp3;

  @NonNull
  public final AppCompatTextView tvLowTemp3;

  @NonNull
  public final ShapeableImageView ivWeather3;

  @NonNull
  public final AppCompatTextView tvWeekday4;

  @NonNull
  public final AppCompatTextView tvHightTemp4;

  @NonNull
  public final AppCompatTextView tvLowTemp4;

  @NonNull
  public final ShapeableImageView ivWeather4;

  @NonNull
  public final AppCompatTextView tvWeekday5;

  @NonNull
  public final AppCompatTextView tvHightTemp5;

  @NonNull
  public final AppCompatTextView tvLowTemp5;

  /**
   * Icon of slot 5, distinct from itemViewWeather5, which bind resolves separately under
   * item_view_weather_5.
   */
  @NonNull
  public final ShapeableImageView ivWeather5;

  /**
   * Argument order must match the call at the end of bind exactly. Many neighbours share the
   * AppCompatTextView type, so swapping two would still compile and wire fields to the wrong
   * views.
   */
  private ItemWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivWeather, @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvTemp, @NonNull View itemViewWeather5, @NonNull AppCompatTextView tvWeekday1, @NonNull AppCompatTextView tvHightTemp1, @NonNull AppCompatTextView tvLowTemp1, @NonNull ShapeableImageView ivWeather1, @NonNull AppCompatTextView tvWeekday2, @NonNull AppCompatTextView tvHightTemp2, @NonNull AppCompatTextView tvLowTemp2, @NonNull ShapeableImageView ivWeather2, @NonNull AppCompatTextView tvWeekday3, @NonNull AppCompatTextView tvHightTemp3, @NonNull AppCompatTextView tvLowTemp3, @NonNull ShapeableImageView ivWeather3, @NonNull AppCompatTextView tvWeekday4, @NonNull AppCompatTextView tvHightTemp4, @NonNull AppCompatTextView tvLowTemp4, @NonNull ShapeableImageView ivWeather4, @NonNull AppCompatTextView tvWeekday5, @NonNull AppCompatTextView tvHightTemp5, @NonNull AppCompatTextView tvLowTemp5, @NonNull ShapeableImageView ivWeather5) {
    this.rootView = rootView;
    this.ivWeather = ivWeather;
    this.tvUnit = tvUnit;
    this.tvTemp = tvTemp;
    this.itemViewWeather5 = itemViewWeather5;
    this.tvWeekday1 = tvWeekday1;
    this.tvHightTemp1 = tvHightTemp1;
    this.tvLowTemp1 = tvLowTemp1;
    this.ivWeather1 = ivWeather1;
    this.tvWeekday2 = tvWeekday2;
    this.tvHightTemp2 = tvHightTemp2;
    this.tvLowTemp2 = tvLowTemp2;
    this.ivWeather2 = ivWeather2;
    this.tvWeekday3 = tvWeekday3;
    this.tvHightTemp3 = tvHightTemp3;
    this.tvLowTemp3 = tvLowTemp3;
    this.ivWeather3 = ivWeather3;
    this.tvWeekday4 = tvWeekday4;
    this.tvHightTemp4 = tvHightTemp4;
    this.tvLowTemp4 = tvLowTemp4;
    this.ivWeather4 = ivWeather4;
    this.tvWeekday5 = tvWeekday5;
    this.tvHightTemp5 = tvHightTemp5;
    this.tvLowTemp5 = tvLowTemp5;
    this.ivWeather5 = ivWeather5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without layout parameters from a container and is
   * not attached.
   */
  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is news_header_weather. bind then checks the ids that layout must
    // contain.
    View root = inflater.inflate(R.layout.news_header_weather, parent, false);
    // Attaching happens only after inflation, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-four lookups run in a fixed order, and id is overwritten before each, so on failure
    // it names the first missing view. Example: if tv_low_temp_3 is absent, every earlier check
    // passes and the exception names tv_low_temp_3, even if later slots are absent too.
    missingId: {
      id = R.id.iv_weather;
      ShapeableImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Checked after the unnumbered group and before slot 1, so its absence is reported ahead of
      // any slot view.
      id = R.id.item_view_weather_5;
      View itemViewWeather5 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewWeather5 == null) {
        break missingId;
      }

      // Slot 1 starts here. The pattern weekday, high, low, icon then repeats for slots 2 to 5
      // with suffixes _2 to _5.
      id = R.id.tv_weekday_1;
      AppCompatTextView tvWeekday1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday1 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_1;
      AppCompatTextView tvHightTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_1;
      AppCompatTextView tvLowTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp1 == null) {
        break missingId;
      }

      id = R.id.iv_weather_1;
      ShapeableImageView ivWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather1 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_2;
      AppCompatTextView tvWeekday2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday2 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_2;
      AppCompatTextView tvHightTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_2;
      AppCompatTextView tvLowTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp2 == null) {
        break missingId;
      }

      id = R.id.iv_weather_2;
      ShapeableImageView ivWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather2 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_3;
      AppCompatTextView tvWeekday3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday3 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_3;
      AppCompatTextView tvHightTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_3;
      AppCompatTextView tvLowTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp3 == null) {
        break missingId;
      }

      id = R.id.iv_weather_3;
      ShapeableImageView ivWeather3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather3 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_4;
      AppCompatTextView tvWeekday4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday4 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_4;
      AppCompatTextView tvHightTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp4 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_4;
      AppCompatTextView tvLowTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp4 == null) {
        break missingId;
      }

      id = R.id.iv_weather_4;
      ShapeableImageView ivWeather4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather4 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_5;
      AppCompatTextView tvWeekday5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday5 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_5;
      AppCompatTextView tvHightTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp5 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_5;
      AppCompatTextView tvLowTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp5 == null) {
        break missingId;
      }

      // Last lookup; passing it means every required view exists.
      id = R.id.iv_weather_5;
      ShapeableImageView ivWeather5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather5 == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Each argument must land in the constructor
      // parameter of the same name.
      return new ItemWeatherBinding((ConstraintLayout) rootView, ivWeather, tvUnit, tvTemp, itemViewWeather5, tvWeekday1, tvHightTemp1, tvLowTemp1, ivWeather1, tvWeekday2, tvHightTemp2, tvLowTemp2, ivWeather2, tvWeekday3, tvHightTemp3, tvLowTemp3, ivWeather3, tvWeekday4, tvHightTemp4, tvLowTemp4, ivWeather4, tvWeekday5, tvHightTemp5, tvLowTemp5, ivWeather5);
    }
    // getResourceName expands the int id into package:id/name form, so the message shows the
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception here means the layout and this class disagree on ids; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
