/*
 * Binds the dialog_notice_more layout to its mute icon and label, an inner content container and
 * two row containers. inflate builds the tree without attaching, optionally adds it to a parent,
 * and passes the root to bind; bind requires all five children and throws a NullPointerException
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class NoticeMoreBinding implements ViewBinding {
  /**
   * The layout's own top ConstraintLayout; bind casts the given root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivMute;

  @NonNull
  public final AppCompatTextView tvMute;

  /**
   * A second ConstraintLayout found by ID below the root, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llDel;

  private NoticeMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivMute, @NonNull AppCompatTextView tvMute, @NonNull ConstraintLayout clRootContent, @NonNull LinearLayout llMute, @NonNull LinearLayout llDel) {
    this.rootView = rootView;
    this.ivMute = ivMute;
    this.tvMute = tvMute;
    this.clRootContent = clRootContent;
    this.llMute = llMute;
    this.llDel = llDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent or parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notice_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still set, so a tree missing
    // both ll_mute and ll_del reports ll_mute.
    missingId: {
      id = R.id.iv_mute;
      ShapeableImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      AppCompatTextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
      if (llMute == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      // Only reached after all five lookups returned non-null views.
      return new NoticeMoreBinding((ConstraintLayout) rootView, ivMute, tvMute, clRootContent, llMute, llDel);
    }
    // getResourceName turns the ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
