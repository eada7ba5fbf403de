/*
 * Exposes two text views and a Lottie animation view from the hw_auto_start_guide layout. Because
 * the constructor is private, every instance comes from bind, and bind has already found all three
 * views under the root. inflate builds the tree, attaches it on request and delegates to bind.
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
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.en.R;

public final class HwAutoStartGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTip1;

  @NonNull
  public final AppCompatTextView btnGot;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Private, so the inflate and bind factories are the only way to get an instance.
   */
  private HwAutoStartGuideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTip1, @NonNull AppCompatTextView btnGot, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.tvTip1 = tvTip1;
    this.btnGot = btnGot;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when requested, so the value returned is always the
    // layout's own root.
    View root = inflater.inflate(R.layout.hw_auto_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwAutoStartGuideBinding bind(@NonNull View rootView) {
    int id;
    // Checks tv_tip_1, then btn_got, then lottie_view; if several are absent, the first in that
    // order is reported.
    missingId: {
      id = R.id.tv_tip_1;
      AppCompatTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.btn_got;
      AppCompatTextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another class throws ClassCastException.
      return new HwAutoStartGuideBinding((ConstraintLayout) rootView, tvTip1, btnGot, lottieView);
    }
    // The message is built from the name of whichever id stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
