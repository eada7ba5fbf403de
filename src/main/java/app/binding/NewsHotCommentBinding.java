/*
 * Binds layout_news_hot_comment_view: a ConstraintLayout root with fifteen required children, made
 * up of two image views, seven text views, three LinearLayouts and three plain Views. inflate
 * builds the tree and passes its root to bind. bind looks up the children in the constructor's
 * parameter order and builds the binding only after all fifteen are found. That order differs from
 * the field order: the last five lookups fill the first five fields, in reverse.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class NewsHotCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionLike;

  @NonNull
  public final View likeButton;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final ShapeableImageView ivLike;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvLikeCountTip;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvCommentCountTip;

  @NonNull
  public final AppCompatTextView tvLikeComment;

  @NonNull
  public final View groupAvatar;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatTextView textAvatar;

  /**
   * Parameters follow bind's lookup order, not the field order. The three LinearLayouts are passed
   * together as llComment, llLike, llShare, so swapping two would compile and bind the wrong
   * views.
   */
  private NewsHotCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivLike, @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvLikeCountTip, @NonNull AppCompatTextView tvCommentCount, @NonNull AppCompatTextView tvCommentCountTip, @NonNull AppCompatTextView tvLikeComment, @NonNull View groupAvatar, @NonNull AppCompatTextView tvComment, @NonNull ShapeableImageView avatar, @NonNull AppCompatTextView textAvatar, @NonNull LinearLayout llComment, @NonNull LinearLayout llLike, @NonNull LinearLayout llShare, @NonNull View likeButton, @NonNull View actionLike) {
    this.rootView = rootView;
    this.actionLike = actionLike;
    this.likeButton = likeButton;
    this.llShare = llShare;
    this.llLike = llLike;
    this.llComment = llComment;
    this.ivLike = ivLike;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeCountTip = tvLikeCountTip;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountTip = tvCommentCountTip;
    this.tvLikeComment = tvLikeComment;
    this.groupAvatar = groupAvatar;
    this.tvComment = tvComment;
    this.avatar = avatar;
    this.textAvatar = textAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the return value is the inflated root. The manual
    // addView throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_news_hot_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHotCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break names the first missing view. For example, if
    // group_avatar and like_button are both missing, the break at group_avatar fires first and
    // only group_avatar is reported.
    missingId: {
      id = R.id.iv_like;
      // The generic result is cast to ShapeableImageView here, so a view with this id of another
      // type throws ClassCastException rather than breaking.
      ShapeableImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count_tip;
      AppCompatTextView tvLikeCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountTip == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_count_tip;
      AppCompatTextView tvCommentCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCountTip == null) {
        break missingId;
      }

      id = R.id.tv_like_comment;
      AppCompatTextView tvLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeComment == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      View groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.text_avatar;
      AppCompatTextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.like_button;
      View likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.action_like;
      View actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      // Reached only with all fifteen views present; the cast requires a ConstraintLayout root.
      return new NewsHotCommentBinding((ConstraintLayout) rootView, ivLike, tvLikeCount, tvLikeCountTip, tvCommentCount, tvCommentCountTip, tvLikeComment, groupAvatar, tvComment, avatar, textAvatar, llComment, llLike, llShare, likeButton, actionLike);
    }
    // The exception message uses the resource name of the id left by the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
