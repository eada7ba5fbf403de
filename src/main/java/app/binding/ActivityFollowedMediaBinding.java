/*
 * View binding for the activity_followed_media layout: holds its ConstraintLayout root and six
 * required child views. inflate builds the layout and passes it to bind, which looks up each id in
 * a fixed order and throws on the first one missing, so a binding only ever exists with every
 * field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ActivityFollowedMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rlFollow;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final View actionMoreView;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final View actionMore;

  private ActivityFollowedMediaBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rlFollow, @NonNull FrameLayout containerView, @NonNull View actionMoreView, @NonNull View bottomBar, @NonNull View actionMore) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rlFollow = rlFollow;
    this.containerView = containerView;
    this.actionMoreView = actionMoreView;
    this.bottomBar = bottomBar;
    this.actionMore = actionMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params; attaching is done
    // below on request.
    View root = inflater.inflate(R.layout.activity_followed_media, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowedMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.swipe_refresh;
      // findChildViewById searches the root's children, not the root itself; the generic result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rl_follow;
      RecyclerView rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.container_view;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.action_more_view;
      View actionMoreView = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.action_more;
      View actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws.
      return new ActivityFollowedMediaBinding((ConstraintLayout) rootView, swipeRefresh, rlFollow, containerView, actionMoreView, bottomBar, actionMore);
    }
    // Turns the failed id into its resource name so the message says which view is absent, e.g.
    // swipe_refresh when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
