/*
 * Binds the splash layout: inflate builds the activity_splash view tree and passes its root to
 * bind, which finds the progress bar and the earth image by id and keeps them with the root. A
 * missing view makes bind throw NullPointerException naming that view's resource, so callers get
 * either a complete binding or an exception.
 */
package te;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final AppCompatImageView earth;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadBar, @NonNull AppCompatImageView earth) {
    this.rootView = rootView;
    this.loadBar = loadBar;
    this.earth = earth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so with attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was missing;
    // load_bar is checked first, so it is the one reported when both are absent.
    missingId: {
      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.earth;
      AppCompatImageView earth = ViewBindings.findChildViewById(rootView, id);
      if (earth == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, loadBar, earth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
