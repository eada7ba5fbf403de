/*
 * Holds typed references to child views of the layout_grade_view tree, so callers need no
 * findViewById calls of their own. Both inflate overloads build the tree and end in bind. bind
 * looks up every required id in a fixed order and either constructs the binding or throws, naming
 * the first id it could not find. All fields are final, so the lookups happen once, when the
 * instance is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

/**
 * Instances never change after construction; bind checks each view before calling the constructor,
 * but a direct constructor call stores whatever it is given.
 */
public final class GradeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionClose;

  @NonNull
  public final TextView actionReview;

  @NonNull
  public final LinearLayout feedbackClose;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  /**
   * ivRate1 through ivRate5 are five separate fields with no array behind them, so code that
   * treats them as a group must name all five.
   */
  @NonNull
  public final AppCompatImageView ivRate1;

  @NonNull
  public final AppCompatImageView ivRate2;

  @NonNull
  public final AppCompatImageView ivRate3;

  @NonNull
  public final AppCompatImageView ivRate4;

  @NonNull
  public final AppCompatImageView ivRate5;

  @NonNull
  public final ConstraintLayout rateLayout;

  @NonNull
  public final TextView submit;

  public GradeViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionClose, @NonNull TextView actionReview, @NonNull LinearLayout feedbackClose, @NonNull ConstraintLayout feedbackLayout, @NonNull AppCompatImageView ivRate1, @NonNull AppCompatImageView ivRate2, @NonNull AppCompatImageView ivRate3, @NonNull AppCompatImageView ivRate4, @NonNull AppCompatImageView ivRate5, @NonNull ConstraintLayout rateLayout, @NonNull TextView submit) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionReview = actionReview;
    this.feedbackClose = feedbackClose;
    this.feedbackLayout = feedbackLayout;
    this.ivRate1 = ivRate1;
    this.ivRate2 = ivRate2;
    this.ivRate3 = ivRate3;
    this.ivRate4 = ivRate4;
    this.ivRate5 = ivRate5;
    this.rateLayout = rateLayout;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot stays
    // false so the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_grade_view, parent, false);
    // Passing true with a null parent fails here, because addView is called on the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeViewBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id whose lookup failed.
    int id;
    // Each step sets id, then breaks on null, so the first missing view in this order is the one
    // reported; for example, if submit and tv_gp are both absent, the message names submit.
    missingId: {
      id = R.id.action_close;
      LinearLayout actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_review;
      TextView actionReview = ViewBindings.findChildViewById(rootView, id);
      if (actionReview == null) {
        break missingId;
      }

      // app_icon, feedback_title, ll_rate, rate_bottom, rate_top, score_hint, score_hint_op,
      // score_phone and tv_gp must all be present for bind to succeed, though the binding keeps no
      // field for them.
      id = R.id.app_icon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.feedback_close;
      LinearLayout feedbackClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackClose == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.iv_rate_1;
      AppCompatImageView ivRate1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate1 == null) {
        break missingId;
      }

      id = R.id.iv_rate_2;
      AppCompatImageView ivRate2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate2 == null) {
        break missingId;
      }

      id = R.id.iv_rate_3;
      AppCompatImageView ivRate3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate3 == null) {
        break missingId;
      }

      id = R.id.iv_rate_4;
      AppCompatImageView ivRate4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate4 == null) {
        break missingId;
      }

      id = R.id.iv_rate_5;
      AppCompatImageView ivRate5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate5 == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.rate_bottom;
      ConstraintLayout rateBottom = ViewBindings.findChildViewById(rootView, id);
      if (rateBottom == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      ConstraintLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.rate_top;
      ConstraintLayout rateTop = ViewBindings.findChildViewById(rootView, id);
      if (rateTop == null) {
        break missingId;
      }

      id = R.id.score_hint;
      TextView scoreHint = ViewBindings.findChildViewById(rootView, id);
      if (scoreHint == null) {
        break missingId;
      }

      id = R.id.score_hint_op;
      TextView scoreHintOp = ViewBindings.findChildViewById(rootView, id);
      if (scoreHintOp == null) {
        break missingId;
      }

      id = R.id.score_phone;
      AppCompatImageView scorePhone = ViewBindings.findChildViewById(rootView, id);
      if (scorePhone == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_gp;
      TextView tvGp = ViewBindings.findChildViewById(rootView, id);
      if (tvGp == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new GradeViewBinding((ConstraintLayout) rootView, actionClose, actionReview, feedbackClose, feedbackLayout, ivRate1, ivRate2, ivRate3, ivRate4, ivRate5, rateLayout, submit);
    }
    // Turns the numeric id into its resource name for a readable message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a complete binding or throws; it never returns one with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
