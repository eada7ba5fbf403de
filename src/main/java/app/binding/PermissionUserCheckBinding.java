/*
 * Binds the dialog_permission_user_check layout, a FrameLayout root with yes and no text views.
 * bind checks three child IDs in order, the animation view first, and throws a
 * NullPointerException naming the first one missing; flRoot is not looked up but is the root
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.en.R;

public final class PermissionUserCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  public PermissionUserCheckBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot, @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionUserCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionUserCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_permission_user_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionUserCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing this view fails here before tv_no or tv_yes are looked
      // up.
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Both casts need the root to be a FrameLayout; otherwise bind throws ClassCastException
      // instead of returning a binding.
      return new PermissionUserCheckBinding((FrameLayout) rootView, (FrameLayout) rootView, tvNo, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
