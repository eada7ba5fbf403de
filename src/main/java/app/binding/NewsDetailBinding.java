/*
 * Binds activity_news_detail, a ConstraintLayout root holding a FrameLayout and a LikeShareView.
 * inflate builds the tree and passes its root to bind. bind finds the two children by id and
 * builds the binding through the private constructor, or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.LikeShareView;

public final class NewsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The same view as getRoot(). */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by the id fragment_container_view, not by an id named after this field.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LikeShareView likeShareView;

  /**
   * Private: only bind creates instances, after checking that both children exist.
   */
  private NewsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull LikeShareView likeShareView) {
    this.rootView = rootView;
    this.root = rootView;
    this.container = container;
    this.likeShareView = likeShareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No automatic attach; the manual addView keeps the returned root the inflated view. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // fragment_container_view is looked up first, so it is the id named in the error when both
    // children are missing.
    missingId: {
      id = R.id.fragment_container_view;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new NewsDetailBinding((ConstraintLayout) rootView, container, likeShareView);
    }
    // The missing view is reported by its resource name, taken from the id left by the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
