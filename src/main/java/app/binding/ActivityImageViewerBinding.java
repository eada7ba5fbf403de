/*
 * View binding for the activity_image_viewer layout, holding its ConstraintLayout root and six
 * required children: a text view, a ViewPager2, a ShapeableImageView, a ProgressBar and two plain
 * views. bind checks the ids in fixed order, from image_num to action_close, and stops at the
 * first absent one with a NullPointerException that names it; both inflate overloads end in bind.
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
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView imageNum;

  @NonNull
  public final View actionDownload;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ShapeableImageView icLoad;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final View actionClose;

  private ActivityImageViewerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView imageNum, @NonNull View actionDownload, @NonNull ViewPager2 viewPager, @NonNull ShapeableImageView icLoad, @NonNull ProgressBar loading, @NonNull View actionClose) {
    this.rootView = rootView;
    this.imageNum = imageNum;
    this.actionDownload = actionDownload;
    this.viewPager = viewPager;
    this.icLoad = icLoad;
    this.loading = loading;
    this.actionClose = actionClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached here; addView below does that, and parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.image_num;
      AppCompatTextView imageNum = ViewBindings.findChildViewById(rootView, id);
      if (imageNum == null) {
        break missingId;
      }

      id = R.id.action_download;
      View actionDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // view_pager must be a ViewPager2 or a subclass; any other class fails the implicit cast
      // with ClassCastException rather than the missing-view error.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ic_load;
      ShapeableImageView icLoad = ViewBindings.findChildViewById(rootView, id);
      if (icLoad == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout.
      return new ActivityImageViewerBinding((ConstraintLayout) rootView, imageNum, actionDownload, viewPager, icLoad, loading, actionClose);
    }
    // If getResourceName cannot resolve the id it throws its own exception instead of the one
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
