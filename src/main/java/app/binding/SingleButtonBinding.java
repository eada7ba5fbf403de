/*
 * Binds the dialog_common_single_btn layout: a ConstraintLayout root holding three required
 * AppCompatTextViews, tvContent, tvTitle and tvYes. Inflation and binding go through bind, which
 * fails fast if any of the three ids is absent from the tree. The public constructor lets code
 * wrap views it already has, bypassing those lookups.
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

public final class SingleButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvYes;

  public SingleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and, only when attachToParent is true, added to parent. A null
   * parent in that case throws at addView.
   */
  @NonNull
  public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_single_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleButtonBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that was not found, which is what the exception
    // reports.
    int id;
    missingId: {
      // The order is tv_content, tv_title, tv_yes. When the tree lacks both tv_title and tv_yes,
      // only tv_title is reported.
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here even if all three children were
      // found.
      return new SingleButtonBinding((ConstraintLayout) rootView, tvContent, tvTitle, tvYes);
    }
    // The resource name replaces the raw integer so the message identifies the view by its id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
