/*
 * Binds item_city_location with the same five ids and field types as the item_city binding; only
 * the inflated layout differs. Both layouts therefore need text_view, location_ll,
 * tv_current_city, pb_location and btn_location, or bind throws. inflate creates the tree,
 * attaches it by hand when asked and hands it to bind, which either returns a complete binding or
 * throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ItemCityLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Typed as plain View, so location_ll may be any widget class in this layout.
   */
  @NonNull
  public final View locationLl;

  @NonNull
  public final AppCompatTextView tvCurrentCity;

  @NonNull
  public final ProgressBar pbLocation;

  @NonNull
  public final AppCompatTextView btnLocation;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private ItemCityLocationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textView, @NonNull View locationLl, @NonNull AppCompatTextView tvCurrentCity, @NonNull ProgressBar pbLocation, @NonNull AppCompatTextView btnLocation) {
    this.rootView = rootView;
    this.textView = textView;
    this.locationLl = locationLl;
    this.tvCurrentCity = tvCurrentCity;
    this.pbLocation = pbLocation;
    this.btnLocation = btnLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_city_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityLocationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported: if text_view and btn_location are both missing,
    // text_view is named, because it is checked first.
    missingId: {
      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.location_ll;
      View locationLl = ViewBindings.findChildViewById(rootView, id);
      if (locationLl == null) {
        break missingId;
      }

      id = R.id.tv_current_city;
      AppCompatTextView tvCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      id = R.id.pb_location;
      ProgressBar pbLocation = ViewBindings.findChildViewById(rootView, id);
      if (pbLocation == null) {
        break missingId;
      }

      id = R.id.btn_location;
      AppCompatTextView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      // All five views were found; the root must be a ConstraintLayout for this cast.
      return new ItemCityLocationBinding((ConstraintLayout) rootView, textView, locationLl, tvCurrentCity, pbLocation, btnLocation);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
