/*
 * Binds the activity_comment_list_news screen: a ConstraintLayout root with a divider, empty and
 * loading containers, a RecyclerView, a SwipeRefreshLayout and a write action. Both inflate
 * overloads lead to bind, which looks up six ids in order and throws a NullPointerException naming
 * the first one that returns null. The RecyclerView is exposed under two fields, recyclerView and
 * list, and both are set from the same lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.en.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class NewsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  // The same RecyclerView under the name CommentListActivity reads.
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View actionWrite;

  public NewsListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout emptyContainer, @NonNull ConstraintLayout loadingContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull View actionWrite) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyContainer = emptyContainer;
    this.loadingContainer = loadingContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.list = recyclerView;
    this.actionWrite = actionWrite;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind always receives the layout's own root;
    // passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_comment_list_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_container;
      ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.loading_container;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // The RecyclerView is found under R.id.list, not under a recycler_view id, and this one
      // lookup feeds both list fields.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.action_write;
      View actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }

      // Argument order follows the constructor; list is passed once, and the constructor copies it
      // into the second field.
      return new NewsListBinding((ConstraintLayout) rootView, divider, emptyContainer, loadingContainer, list, refreshLayout, actionWrite);
    }
    // For instance, if refresh_layout returns null, id is R.id.refresh_layout and the message ends
    // with its package:id/refresh_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
