/*
 * Binds the dialog_common_title_btn layout: a ConstraintLayout root with two TextViews, btnCancle
 * and btnOk, and the AppCompatTextViews tvContent and tvTitle. Creation normally runs inflate then
 * bind, and bind rejects a tree lacking any of the four ids. The constructor is public, so a
 * binding can also be built from existing views without those checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class TitleButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  public TitleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancle, @NonNull TextView btnOk, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached, then added to parent only when asked. A true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_title_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleButtonBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a break can report it.
    int id;
    missingId: {
      // btn_cancle is checked first. Because every check stops at the first failure, a tree
      // missing both buttons reports only btn_cancle.
      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // tv_content and tv_title are also looked up by SingleButtonBinding. Each bind searches only
      // the tree it is given, so the shared ids do not clash.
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

      // The root must be a ConstraintLayout or this cast throws.
      return new TitleButtonBinding((ConstraintLayout) rootView, btnCancle, btnOk, tvContent, tvTitle);
    }
    // The message uses the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
