/*
 * Binds the view_like_share layout, exposing ivReport, tvMediaName, tvTime and mediaIcon from a
 * ConstraintLayout root. The constructor is private, so instances only come from bind, directly or
 * through inflate, after every lookup succeeds. bind stops at the first missing id and throws a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ViewLikeShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivReport;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ShapeableImageView mediaIcon;

  /**
   * Fields are assigned in a different order from the parameters. Every final field is still set
   * exactly once before the constructor returns, so the order has no effect.
   */
  private ViewLikeShareBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivReport, @NonNull TextView tvMediaName, @NonNull TextView tvTime, @NonNull ShapeableImageView mediaIcon) {
    this.tvMediaName = tvMediaName;
    this.tvTime = tvTime;
    this.mediaIcon = mediaIcon;
    this.rootView = rootView;
    this.ivReport = ivReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflation with no parent; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLikeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the addView below handles it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_like_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLikeShareBinding bind(@NonNull View rootView) {
    // On a break, id still holds the lookup that failed.
    int id;
    missingId: {
      // iv_report is checked first, then tv_media_name, tv_time and media_icon. A tree missing
      // several of them reports only the earliest in this order.
      id = R.id.iv_report;
      ShapeableImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      // The found view is cast to TextView at this assignment. Any other class throws
      // ClassCastException rather than the missing-id exception.
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.media_icon;
      ShapeableImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ViewLikeShareBinding((ConstraintLayout) rootView, ivReport, tvMediaName, tvTime, mediaIcon);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
