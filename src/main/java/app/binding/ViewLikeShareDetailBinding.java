/*
 * Binds the view_like_share_detail layout, whose ConstraintLayout root must contain nine children.
 * These are the actionLike, actionShare, actionComment, actionWrite and actionLine Views, the
 * tvComment, tvLike and tvShare AppCompatTextViews, and the icLike ShapeableImageView. Both
 * inflate overloads end in bind, which checks the ids one by one and throws on the first that is
 * absent. Only then does it call the private constructor, so every field of a binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ViewLikeShareDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionLike;

  @NonNull
  public final View actionShare;

  @NonNull
  public final View actionComment;

  @NonNull
  public final View actionWrite;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final View actionLine;

  @NonNull
  public final ShapeableImageView icLike;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * Assignment order differs from parameter order. Because each final field is set once,
   * reordering these lines changes nothing, but the parameter order must match bind's call.
   */
  private ViewLikeShareDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View actionLike, @NonNull View actionShare, @NonNull View actionComment, @NonNull View actionWrite, @NonNull AppCompatTextView tvComment, @NonNull View actionLine, @NonNull ShapeableImageView icLike, @NonNull AppCompatTextView tvLike, @NonNull AppCompatTextView tvShare) {
    this.icLike = icLike;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.rootView = rootView;
    this.actionLike = actionLike;
    this.actionShare = actionShare;
    this.actionComment = actionComment;
    this.actionWrite = actionWrite;
    this.tvComment = tvComment;
    this.actionLine = actionLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root's layout_ attributes apply only once a caller adds it to a
   * container.
   */
  @NonNull
  public static ViewLikeShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLikeShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and only when attachToParent is true with a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_like_share_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLikeShareDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can name it.
    int id;
    missingId: {
      // The five action_* ids are typed as plain View, so any view class passes. Only tv_comment,
      // ic_like, tv_like and tv_share impose a class through the cast at their assignment.
      id = R.id.action_like;
      View actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.action_share;
      View actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.action_comment;
      View actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.action_write;
      View actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // action_line is checked after tv_comment. If both are missing, tv_comment is reported.
      id = R.id.action_line;
      View actionLine = ViewBindings.findChildViewById(rootView, id);
      if (actionLine == null) {
        break missingId;
      }

      id = R.id.ic_like;
      // A view with id ic_like that is not a ShapeableImageView throws ClassCastException here
      // instead of the missing-id message.
      ShapeableImageView icLike = ViewBindings.findChildViewById(rootView, id);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ViewLikeShareDetailBinding((ConstraintLayout) rootView, actionLike, actionShare, actionComment, actionWrite, tvComment, actionLine, icLike, tvLike, tvShare);
    }
    // Only reached after a break; reports the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
