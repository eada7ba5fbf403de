/*
 * View binding for the dialog_clean_cache layout, keeping the ConstraintLayout root, a loading
 * view, a Lottie animation view and a message TextView. bind also checks barrier and
 * update_content, which the binding does not store; removing either from the layout still makes
 * bind throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.en.R;

public final class CacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final LottieAnimationView doneAnimation;

  @NonNull
  public final TextView tvMessage;

  /**
   * Public, so a binding can be built from views already at hand, skipping bind's lookups and
   * checks.
   */
  public CacheBinding(@NonNull ConstraintLayout rootView, @NonNull View loadingView, @NonNull LottieAnimationView doneAnimation, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.doneAnimation = doneAnimation;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clean_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CacheBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Barrier is a ConstraintLayout helper; it is looked up only to require that it exists.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Field names differ from the ids: doneAnimation comes from lottie_view and tvMessage from
      // tip.
      id = R.id.lottie_view;
      LottieAnimationView doneAnimation = ViewBindings.findChildViewById(rootView, id);
      if (doneAnimation == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.update_content;
      ConstraintLayout updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      // Of the five lookups, barrier and update_content are not passed on.
      return new CacheBinding((ConstraintLayout) rootView, loadingView, doneAnimation, tvMessage);
    }
    // Names the failed id, e.g. update_content when only that last lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
