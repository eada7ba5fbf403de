/*
 * Inflates the topic screen layout and binds its RecyclerView and SwipeRefreshLayout under a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds rv_topic_news and then
 * swipe_refresh, and the constructor stores each of the two views under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.en.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * recyclerView and rvTopicNews always refer to the same object, as do swipeRefreshLayout and
     * swipeRefresh, so setup done through one name is seen through the other.
     */
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    // The same views under the names TopicActivity reads.
    public final RecyclerView rvTopicNews;
    public final SwipeRefreshLayout swipeRefresh;

    public RefreshRecyclerBinding(ConstraintLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvTopicNews = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it after
      // inflation.
      View root = inflater.inflate(R.layout.activity_topic, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RefreshRecyclerBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so breaking out of this block leaves the missing view's id
      // for the message; if the list is found but swipe_refresh is not, the message names
      // swipe_refresh.
      missingId: {
        id = R.id.rv_topic_news;
        RecyclerView rvTopicNews = ViewBindings.findChildViewById(rootView, id);
        if (rvTopicNews == null) {
          break missingId;
        }

        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
          break missingId;
        }

        return new RefreshRecyclerBinding((ConstraintLayout) rootView, rvTopicNews, swipeRefresh);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
