/*
 * Binds the item_local_expand layout: a ConstraintLayout root with a progress bar, a retry button,
 * an error message and an included location-change section. The inflate overloads create the tree
 * and defer to bind. bind resolves each child by id and wraps the included section in its own
 * LocationChangeBinding, so callers reach that section's views through actionChangeLocation.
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

public final class ItemLocalExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView retryButton;

  @NonNull
  public final AppCompatTextView errorMsg;

  @NonNull
  public final LocationChangeBinding actionChangeLocation;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ItemLocalExpandBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView retryButton, @NonNull AppCompatTextView errorMsg, @NonNull LocationChangeBinding actionChangeLocation) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.errorMsg = errorMsg;
    this.actionChangeLocation = actionChangeLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflated root as the returned view. When
    // attachToParent is true, the root is added to parent afterwards, so parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.item_local_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalExpandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      AppCompatTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.error_msg;
      AppCompatTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.action_change_location;
      // The included section is found as a plain View; its own children are resolved by
      // LocationChangeBinding.bind only after this null check passes.
      View actionChangeLocationView = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeLocationView == null) {
        break missingId;
      }
      LocationChangeBinding actionChangeLocation = LocationChangeBinding.bind(actionChangeLocationView);

      return new ItemLocalExpandBinding((ConstraintLayout) rootView, progressBar, retryButton, errorMsg, actionChangeLocation);
    }
    // Reached only by a break, with id still holding the resource id that was not found; its full
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
