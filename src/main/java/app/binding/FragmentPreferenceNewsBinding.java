/*
 * Binds the fragment_preference_news layout. inflate builds the tree and passes its root to bind.
 * bind resolves seven required children and keeps them with the ConstraintLayout root: two
 * SwipeRefreshLayouts, two RecyclerViews, a count text, an empty-content stub and a top view. Each
 * id lives in its own field, and the first id it cannot find stops bind with a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class FragmentPreferenceNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Holds the ViewStub itself. After inflation the stub removes itself from the hierarchy, so this
   * reference no longer points at displayed content.
   */
  @NonNull
  public final ViewStub emptyContent;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHotNews;

  /**
   * Plain View, so any view class under top_news_ll satisfies bind.
   */
  @NonNull
  public final View topNewsLl;

  private FragmentPreferenceNewsBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView list, @NonNull AppCompatTextView countText, @NonNull ViewStub emptyContent, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvHotNews, @NonNull View topNewsLl) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.list = list;
    this.countText = countText;
    this.emptyContent = emptyContent;
    this.refreshLayout = refreshLayout;
    this.rvHotNews = rvHotNews;
    this.topNewsLl = topNewsLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferenceNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferenceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root while still using the
    // parent's layout params. Attachment is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preference_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferenceNewsBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the message: each step sets id before searching, and the first miss
    // breaks out. If count_text and rv_hot_news are both missing, count_text is reported.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.empty_content;
      ViewStub emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // This is a second SwipeRefreshLayout under a different id from swipe_refresh. A view of
      // another class found here throws ClassCastException at this assignment.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_hot_news;
      RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
      if (rvHotNews == null) {
        break missingId;
      }

      id = R.id.top_news_ll;
      View topNewsLl = ViewBindings.findChildViewById(rootView, id);
      if (topNewsLl == null) {
        break missingId;
      }

      // The constructor takes the two SwipeRefreshLayouts and the two RecyclerViews in a fixed
      // order, so swapping same-typed arguments would compile but mix them up. The root cast
      // throws ClassCastException for a non-ConstraintLayout root.
      return new FragmentPreferenceNewsBinding((ConstraintLayout) rootView, swipeRefresh, list, countText, emptyContent, refreshLayout, rvHotNews, topNewsLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
