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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class GradeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View submit;

  @NonNull
  public final FrameLayout rateLayout;

  @NonNull
  public final FrameLayout feedbackLayout;

  @NonNull
  public final ShapeableImageView ivRate1;

  @NonNull
  public final ShapeableImageView ivRate2;

  @NonNull
  public final ShapeableImageView ivRate3;

  @NonNull
  public final ShapeableImageView ivRate4;

  @NonNull
  public final ShapeableImageView ivRate5;

  private GradeViewBinding(@NonNull ConstraintLayout rootView, @NonNull View submit, @NonNull FrameLayout rateLayout, @NonNull FrameLayout feedbackLayout, @NonNull ShapeableImageView ivRate1, @NonNull ShapeableImageView ivRate2, @NonNull ShapeableImageView ivRate3, @NonNull ShapeableImageView ivRate4, @NonNull ShapeableImageView ivRate5) {
    this.rootView = rootView;
    this.submit = submit;
    this.rateLayout = rateLayout;
    this.feedbackLayout = feedbackLayout;
    this.ivRate1 = ivRate1;
    this.ivRate2 = ivRate2;
    this.ivRate3 = ivRate3;
    this.ivRate4 = ivRate4;
    this.ivRate5 = ivRate5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_grade_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      FrameLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      FrameLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.iv_rate_1;
      ShapeableImageView ivRate1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate1 == null) {
        break missingId;
      }

      id = R.id.iv_rate_2;
      ShapeableImageView ivRate2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate2 == null) {
        break missingId;
      }

      id = R.id.iv_rate_3;
      ShapeableImageView ivRate3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate3 == null) {
        break missingId;
      }

      id = R.id.iv_rate_4;
      ShapeableImageView ivRate4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate4 == null) {
        break missingId;
      }

      id = R.id.iv_rate_5;
      ShapeableImageView ivRate5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate5 == null) {
        break missingId;
      }

      return new GradeViewBinding((ConstraintLayout) rootView, submit, rateLayout, feedbackLayout, ivRate1, ivRate2, ivRate3, ivRate4, ivRate5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
