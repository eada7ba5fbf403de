/*
 * Binds the read-news layout to its swipe refresh container and its list, the only two views it
 * exposes besides the root. Both inflate overloads end in bind, which finds each view among the
 * root's children and fails with a NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ActivityReadNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rlRead;

  private ActivityReadNewsBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rlRead) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rlRead = rlRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_read_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // swipe_refresh is checked before rl_read, so if both are missing, the error names
      // swipe_refresh.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rl_read;
      RecyclerView rlRead = ViewBindings.findChildViewById(rootView, id);
      if (rlRead == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type.
      return new ActivityReadNewsBinding((ConstraintLayout) rootView, swipeRefresh, rlRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
