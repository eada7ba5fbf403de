/*
 * Binds the dialog_report_comment layout to a holder with a tip text, a close control and five
 * text rows. bind looks up the seven children in field order and stops at the first missing one,
 * reporting its resource name through NullPointerException. Otherwise it casts the root to
 * ConstraintLayout and passes everything to the private constructor. Both inflate overloads only
 * build the tree and call bind, so they apply the same checks.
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
import com.telrenia.android.localnews.en.R;

public final class ReportCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Typed as plain View, so any widget class under action_close passes the lookup, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View actionClose;

  @NonNull
  public final AppCompatTextView tvViolence;

  @NonNull
  public final AppCompatTextView tvSafety;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvIntegrity;

  @NonNull
  public final AppCompatTextView tvHide;

  /**
   * Private, so instances come only from bind. The argument order must match bind's call: six of
   * the seven children share the AppCompatTextView type, and a swapped pair would compile
   * silently.
   */
  private ReportCommentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTip, @NonNull View actionClose, @NonNull AppCompatTextView tvViolence, @NonNull AppCompatTextView tvSafety, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvIntegrity, @NonNull AppCompatTextView tvHide) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.actionClose = actionClose;
    this.tvViolence = tvViolence;
    this.tvSafety = tvSafety;
    this.tvContent = tvContent;
    this.tvIntegrity = tvIntegrity;
    this.tvHide = tvHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. When attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, so if both tv_tip and tv_hide are absent, the message names
    // tv_tip.
    missingId: {
      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.tv_violence;
      AppCompatTextView tvViolence = ViewBindings.findChildViewById(rootView, id);
      if (tvViolence == null) {
        break missingId;
      }

      id = R.id.tv_safety;
      AppCompatTextView tvSafety = ViewBindings.findChildViewById(rootView, id);
      if (tvSafety == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_integrity;
      AppCompatTextView tvIntegrity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrity == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      AppCompatTextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      return new ReportCommentBinding((ConstraintLayout) rootView, tvTip, actionClose, tvViolence, tvSafety, tvContent, tvIntegrity, tvHide);
    }
    // Holds the ID of the lookup that just failed, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
