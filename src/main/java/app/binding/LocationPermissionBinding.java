/*
 * Wraps the views of the dialog_location_permission layout. inflate builds the view tree from that
 * layout and hands its root to bind. bind finds the two action views and the three Lottie
 * animation views by id and stores them, with the root, in final fields. Callers place the tree
 * through getRoot and reach its children through the public fields. bind throws rather than return
 * a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.en.R;

public final class LocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View actionOpen;

  @NonNull
  public final LottieAnimationView lottieGeo;

  @NonNull
  public final LottieAnimationView lottieLocation;

  @NonNull
  public final LottieAnimationView lottieRipple;

  /**
   * Public, so a binding can also be assembled directly from views that never went through the id
   * checks in bind.
   */
  public LocationPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull View actionClose, @NonNull View actionOpen, @NonNull LottieAnimationView lottieGeo, @NonNull LottieAnimationView lottieLocation, @NonNull LottieAnimationView lottieRipple) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionOpen = actionOpen;
    this.lottieGeo = lottieGeo;
    this.lottieLocation = lottieLocation;
    this.lottieRipple = lottieRipple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container's layout params apply to the root, and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params and does not attach it. Attaching
    // is done by hand below, so inflate always returns the layout's own root and never the parent.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to search into id before looking, so breaking out of
    // this labelled block leaves id at the first required view not found. Lookups run in field
    // order, so when both action views are missing the message names action_close.
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_open;
      View actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      id = R.id.lottie_geo;
      LottieAnimationView lottieGeo = ViewBindings.findChildViewById(rootView, id);
      if (lottieGeo == null) {
        break missingId;
      }

      id = R.id.lottie_location;
      LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLocation == null) {
        break missingId;
      }

      id = R.id.lottie_ripple;
      LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieRipple == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new LocationPermissionBinding((ConstraintLayout) rootView, actionClose, actionOpen, lottieGeo, lottieLocation, lottieRipple);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so a missing
    // lottie_ripple is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
