/*
 * Binds the replies screen layout, exposing ten child views and one nested binding besides the
 * root. bind resolves each id in turn and stops at the first missing one with a
 * NullPointerException that names it. The view found under layout_top is wrapped in its own
 * CommentItemBinding before the remaining lookups go on. Both inflate overloads simply feed the
 * inflated root into bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import app.binding.CommentItemBinding;
import com.telrenia.android.localnews.en.R;

public final class ActivityRepliesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView list;

  /**
   * flyTop and the three action fields are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View flyTop;

  /**
   * Exposed as a binding rather than a view, and built in bind from the view with id layout_top.
   */
  @NonNull
  public final CommentItemBinding layoutTop;

  @NonNull
  public final ShapeableImageView ivFold;

  @NonNull
  public final LottieAnimationView animLike;

  @NonNull
  public final View actionLike;

  @NonNull
  public final View actionWrite;

  @NonNull
  public final View actionMenu;

  @NonNull
  public final ShapeableImageView icLike;

  @NonNull
  public final AppCompatTextView tvLike;

  private ActivityRepliesListBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView list, @NonNull View flyTop, @NonNull CommentItemBinding layoutTop, @NonNull ShapeableImageView ivFold, @NonNull LottieAnimationView animLike, @NonNull View actionLike, @NonNull View actionWrite, @NonNull View actionMenu, @NonNull ShapeableImageView icLike, @NonNull AppCompatTextView tvLike) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.list = list;
    this.flyTop = flyTop;
    this.layoutTop = layoutTop;
    this.ivFold = ivFold;
    this.animLike = animLike;
    this.actionLike = actionLike;
    this.actionWrite = actionWrite;
    this.actionMenu = actionMenu;
    this.icLike = icLike;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepliesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepliesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent's layout params; attaching
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_replies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepliesListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the missing view; for
    // example, if only tv_like is absent, all ten earlier lookups succeed and the error names
    // tv_like.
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

      id = R.id.fly_top;
      View flyTop = ViewBindings.findChildViewById(rootView, id);
      if (flyTop == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // CommentItemBinding.bind runs before the remaining lookups, so any error it raises comes
      // ahead of the checks for iv_fold and the later ids.
      CommentItemBinding binding_layoutTop = CommentItemBinding.bind(layoutTop);

      id = R.id.iv_fold;
      ShapeableImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.anim_like;
      LottieAnimationView animLike = ViewBindings.findChildViewById(rootView, id);
      if (animLike == null) {
        break missingId;
      }

      id = R.id.action_like;
      View actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.action_write;
      View actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }

      id = R.id.action_menu;
      View actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }

      id = R.id.ic_like;
      ShapeableImageView icLike = ViewBindings.findChildViewById(rootView, id);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which matches the field order here; the root
      // is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ActivityRepliesListBinding((ConstraintLayout) rootView, swipeRefresh, list, flyTop, binding_layoutTop, ivFold, animLike, actionLike, actionWrite, actionMenu, icLike, tvLike);
    }
    // getResourceName turns the id left from the failed lookup into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
