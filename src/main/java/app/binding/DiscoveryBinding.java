/*
 * Binds the discovery screen layout, whose ConstraintLayout root holds two SwipeRefreshLayouts,
 * four RecyclerViews, a content container and two ViewStubs. Both inflate overloads build the tree
 * and call bind. bind resolves the nine children in declared order and throws, naming the first
 * missing ID, so a returned binding has every field set. The stubs are found by their own IDs, so
 * bind must run on a tree in which neither has been inflated yet.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class DiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final RecyclerView mediaRecycler;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvMediaList;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so afterwards this field still
   * points at the detached stub, not at the inflated content. A stub can also be inflated only
   * once.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ViewStub noNetworkStub;

  /**
   * Four RecyclerViews and two SwipeRefreshLayouts are passed by position. Swapping, say,
   * categoryRecycler and rvCategory still compiles and binds each field to the other's view.
   */
  private DiscoveryBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView categoryRecycler, @NonNull RecyclerView mediaRecycler, @NonNull RecyclerView rvCategory, @NonNull ConstraintLayout clContent, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rvMediaList, @NonNull ViewStub emptyStub, @NonNull ViewStub noNetworkStub) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.categoryRecycler = categoryRecycler;
    this.mediaRecycler = mediaRecycler;
    this.rvCategory = rvCategory;
    this.clContent = clContent;
    this.swipeRefresh = swipeRefresh;
    this.rvMediaList = rvMediaList;
    this.emptyStub = emptyStub;
    this.noNetworkStub = noNetworkStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the layout root as the view passed to
    // bind. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups sets id first, so breaking out reports the first absent child. If
    // refresh_layout is missing, none of the other eight are searched.
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.category_recycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.media_recycler;
      RecyclerView mediaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecycler == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rv_media_list;
      RecyclerView rvMediaList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaList == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.no_network_stub;
      ViewStub noNetworkStub = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkStub == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast requires a ConstraintLayout.
      return new DiscoveryBinding((ConstraintLayout) rootView, refreshLayout, categoryRecycler, mediaRecycler, rvCategory, clContent, swipeRefresh, rvMediaList, emptyStub, noNetworkStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
