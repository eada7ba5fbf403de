/*
 * Binds the three AppCompatTextView children of layout dialog_update_main, tv_content, tv_version
 * and action_next_time, to typed fields. Both inflate overloads lead to bind, which finds each
 * child by id below the root and calls the private constructor only when all three exist. A
 * missing child ends in a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView actionNextTime;

  private UpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvVersion, @NonNull AppCompatTextView actionNextTime) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvVersion = tvVersion;
    this.actionNextTime = actionNextTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is dialog_update_main; parent lends layout params, and attaching happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks to the throw with id still holding that view's id.
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.action_next_time;
      AppCompatTextView actionNextTime = ViewBindings.findChildViewById(rootView, id);
      if (actionNextTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new UpdateDialogBinding((ConstraintLayout) rootView, tvContent, tvVersion, actionNextTime);
    }
    // For example, if tv_version is missing, tv_content has been found, action_next_time is never
    // searched, and the message ends in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
