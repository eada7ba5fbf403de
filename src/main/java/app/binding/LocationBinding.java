/*
 * Binds the activity_location layout to the action_close view, a RecyclerView with id rv_city_list
 * and the more_city_btn view. They are resolved once by id in bind and exposed with the
 * ConstraintLayout root through an immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class LocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with id action_close or more_city_btn satisfies bind.
   */
  @NonNull
  public final View actionClose;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final View moreCityBtn;

  private LocationBinding(@NonNull ConstraintLayout rootView, @NonNull View actionClose, @NonNull RecyclerView rvCityList, @NonNull View moreCityBtn) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.rvCityList = rvCityList;
    this.moreCityBtn = moreCityBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Although it is an activity layout, it can be inflated against a parent. false here means the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run action_close, rv_city_list, more_city_btn. id keeps the current one, so a break
    // reports the first that is absent.
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.more_city_btn;
      View moreCityBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreCityBtn == null) {
        break missingId;
      }

      // Reached only when all three exist. Casting the root throws if it is not a
      // ConstraintLayout.
      return new LocationBinding((ConstraintLayout) rootView, actionClose, rvCityList, moreCityBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the resource name, for example ending in id/rv_city_list, instead of
    // returning a holder with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
