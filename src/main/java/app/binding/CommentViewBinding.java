/*
 * Binds the comment body layout under a ConstraintLayout root: three action views for like,
 * comment and menu, an ExpandableTextView for the comment text, a like icon and a like counter.
 * Both inflate overloads funnel into bind, which fetches the six children in order and returns the
 * binding only once all of them exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;

public final class CommentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setting click listeners are available
   * without a cast.
   */
  @NonNull
  public final View actionLike;

  @NonNull
  public final View actionComment;

  @NonNull
  public final View actionMenu;

  @NonNull
  public final ExpandableTextView comment;

  @NonNull
  public final ShapeableImageView iconLike;

  @NonNull
  public final AppCompatTextView likeNum;

  private CommentViewBinding(@NonNull ConstraintLayout rootView, @NonNull View actionLike, @NonNull View actionComment, @NonNull View actionMenu, @NonNull ExpandableTextView comment, @NonNull ShapeableImageView iconLike, @NonNull AppCompatTextView likeNum) {
    this.rootView = rootView;
    this.actionLike = actionLike;
    this.actionComment = actionComment;
    this.actionMenu = actionMenu;
    this.comment = comment;
    this.iconLike = iconLike;
    this.likeNum = likeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same tree as attachToRoot
    // true, but keeps the returned view as the layout root. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block. Because id was assigned just before the
    // lookup, the exception names exactly the view that was missing, for example like_num when
    // only that child is absent.
    missingId: {
      id = R.id.action_like;
      View actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.action_comment;
      View actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.action_menu;
      View actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }

      id = R.id.comment;
      ExpandableTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.icon_like;
      ShapeableImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.like_num;
      AppCompatTextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      // The root is cast without a check, so this binding only works for roots that are
      // ConstraintLayouts.
      return new CommentViewBinding((ConstraintLayout) rootView, actionLike, actionComment, actionMenu, comment, iconLike, likeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
