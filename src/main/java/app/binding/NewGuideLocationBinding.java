/*
 * Binds the layout_new_guide_location layout: a Lottie animation view and two TextViews under a
 * ConstraintLayout root. Instances come only from bind, called directly or through inflate, so
 * each public field refers to a view that was found in the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.en.R;

public final class NewGuideLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieRipple;

  @NonNull
  public final TextView actionAllow;

  @NonNull
  public final TextView actionSkip;

  /**
   * Private: only bind constructs this, after confirming that each of the three views exists.
   */
  private NewGuideLocationBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieRipple,
      @NonNull TextView actionAllow, @NonNull TextView actionSkip) {
    this.rootView = rootView;
    this.lottieRipple = lottieRipple;
    this.actionAllow = actionAllow;
    this.actionSkip = actionSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGuideLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGuideLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. Attaching happens by hand so that the method returns
    // the inflated root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_new_guide_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGuideLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run lottie_ripple, action_allow, action_skip. If the ripple view is missing, the
    // exception names lottie_ripple even when the other two are absent as well.
    missingId: {
      id = R.id.lottie_ripple;
      LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieRipple == null) {
        break missingId;
      }

      id = R.id.action_allow;
      TextView actionAllow = ViewBindings.findChildViewById(rootView, id);
      if (actionAllow == null) {
        break missingId;
      }

      id = R.id.action_skip;
      TextView actionSkip = ViewBindings.findChildViewById(rootView, id);
      if (actionSkip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new NewGuideLocationBinding((ConstraintLayout) rootView, lottieRipple, actionAllow, actionSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
