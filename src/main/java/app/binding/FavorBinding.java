/*
 * Gives typed access to the views of the activity_favor_news layout. The inflate overloads build
 * the view tree and hand its root to bind, which looks up four required child views by id and
 * keeps them, with the ConstraintLayout root, in one immutable object. Callers may instead pass an
 * already inflated root straight to bind. Either way the root must be a ConstraintLayout and every
 * listed id must exist below it, or bind throws.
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

public final class FavorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rlFavor;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View actionRevoke;

  private FavorBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rlFavor, @NonNull FrameLayout rootLayout, @NonNull View actionRevoke) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rlFavor = rlFavor;
    this.rootLayout = rootLayout;
    this.actionRevoke = actionRevoke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can give the root the parent's layout params.
    // Attaching stays off so the call returns the layout root itself, which bind expects, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_favor_news, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view. If
    // rl_favor and action_revoke are both absent, the message names rl_favor, the first one
    // checked.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rl_favor;
      RecyclerView rlFavor = ViewBindings.findChildViewById(rootView, id);
      if (rlFavor == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.action_revoke;
      View actionRevoke = ViewBindings.findChildViewById(rootView, id);
      if (actionRevoke == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FavorBinding((ConstraintLayout) rootView, swipeRefresh, rlFavor, rootLayout, actionRevoke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
