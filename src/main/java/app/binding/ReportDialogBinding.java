/*
 * Binds the dialog_report layout: an editable text field plus submit and cancel controls, all
 * required below a ConstraintLayout root. bind resolves the three views, throws
 * NullPointerException naming the first missing ID, and otherwise builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final View actionSubmit;

  @NonNull
  public final View actionCancel;

  /**
   * Public, so code can also build an instance from views it already holds. On that path no
   * presence check runs, and the non-null guarantee rests on the caller.
   */
  public ReportDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText content, @NonNull View actionSubmit, @NonNull View actionCancel) {
    this.rootView = rootView;
    this.content = content;
    this.actionSubmit = actionSubmit;
    this.actionCancel = actionCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run cancel, submit, content, while the constructor takes content, submit,
      // cancel. Only the lookup order decides which ID the error names: with both action_cancel
      // and content absent, the message names action_cancel.
      id = R.id.action_cancel;
      View actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_submit;
      View actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.content;
      // Must be an AppCompatEditText. Any other class under content fails this assignment with
      // ClassCastException.
      AppCompatEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ReportDialogBinding((ConstraintLayout) rootView, content, actionSubmit, actionCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
