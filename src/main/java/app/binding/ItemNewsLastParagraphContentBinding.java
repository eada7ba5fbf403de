/*
 * Binds the item_news_last_paragraph_content layout, giving typed access to its ConstraintLayout
 * root and five children: two source TextViews, a LikeShareView, a more-content TextView and a
 * RecyclerView for tags. The inflate overloads create the tree and delegate to bind, which
 * resolves the five children by id in a fixed order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.LikeShareView;

public final class ItemNewsLastParagraphContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionSource;

  @NonNull
  public final TextView actionSourceEnhance;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final TextView moreContent;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are not set by this
   * class and are left for other code.
   */
  @NonNull
  public final RecyclerView tags;

  /**
   * Calling this public constructor directly skips bind's checks, so the caller must pass non-null
   * views in this order. The three TextView parameters can be swapped without a compile error.
   */
  public ItemNewsLastParagraphContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionSource, @NonNull TextView actionSourceEnhance, @NonNull LikeShareView likeShareView, @NonNull TextView moreContent, @NonNull RecyclerView tags) {
    this.rootView = rootView;
    this.actionSource = actionSource;
    this.actionSourceEnhance = actionSourceEnhance;
    this.likeShareView = likeShareView;
    this.moreContent = moreContent;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsLastParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsLastParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root for bind. A true attachToParent then calls
    // addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_news_last_paragraph_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsLastParagraphContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break sends the first missing id to the error path
    // below.
    missingId: {
      id = R.id.action_source;
      TextView actionSource = ViewBindings.findChildViewById(rootView, id);
      if (actionSource == null) {
        break missingId;
      }

      id = R.id.action_source_enhance;
      TextView actionSourceEnhance = ViewBindings.findChildViewById(rootView, id);
      if (actionSourceEnhance == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.more_content;
      TextView moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      return new ItemNewsLastParagraphContentBinding((ConstraintLayout) rootView, actionSource, actionSourceEnhance, likeShareView, moreContent, tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
