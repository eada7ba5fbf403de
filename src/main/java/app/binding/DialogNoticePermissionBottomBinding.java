/*
 * Inflates the dialog_notice_permission_bottom layout with no parent and binds its close and open
 * actions and its title text. inflate walks seven ids in order, and the first lookup that returns
 * null stops it with a NullPointerException carrying that id's resource name. Three icons and a
 * top container must exist but are not kept, so the binding exposes four views including the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.en.R;

import androidx.viewbinding.ViewBindings;

public final class DialogNoticePermissionBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionClose;

  @NonNull
  public final LinearLayout actionOpen;

  @NonNull
  public final TextView titleText;

  public DialogNoticePermissionBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actionClose, @NonNull LinearLayout actionOpen,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionOpen = actionOpen;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticePermissionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from XML have no container to resolve
    // against until the caller places the view.
    View rootView = inflater.inflate(R.layout.dialog_notice_permission_bottom, null, false);
    // Every required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.action_close;
      MaterialCardView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_open;
      LinearLayout actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      // The three icon lookups only confirm those children exist; a null from any of them still
      // fails inflation.
      id = R.id.icon_1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; tvTitle is stored as titleText.
      return new DialogNoticePermissionBottomBinding((ConstraintLayout) rootView, actionClose,
          actionOpen, tvTitle);
    }
    // Example: if icon_2 returns null, id is R.id.icon_2 here and the thrown message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
