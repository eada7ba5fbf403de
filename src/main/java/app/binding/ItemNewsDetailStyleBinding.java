/*
 * Binds the item_news_detail_style layout, exposing its ConstraintLayout root, a
 * NewsHotCommentView, a plain View with id line and an ExpandableTextView for the content. The
 * inflate overloads build the tree and call bind, which requires all three children and throws
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

public final class ItemNewsDetailStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewsHotCommentView hotCommentView;

  @NonNull
  public final View line;

  @NonNull
  public final ExpandableTextView newsContent;

  /**
   * Public, so callers that construct it directly bypass bind's checks and must pass non-null
   * views from one item_news_detail_style tree themselves.
   */
  public ItemNewsDetailStyleBinding(@NonNull ConstraintLayout rootView, @NonNull NewsHotCommentView hotCommentView, @NonNull View line, @NonNull ExpandableTextView newsContent) {
    this.rootView = rootView;
    this.hotCommentView = hotCommentView;
    this.line = line;
    this.newsContent = newsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news_detail_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent id, which id keeps for the
      // exception below.
      id = R.id.hot_comment_view;
      NewsHotCommentView hotCommentView = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.news_content;
      ExpandableTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemNewsDetailStyleBinding((ConstraintLayout) rootView, hotCommentView, line, newsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
