/*
 * Binds the three MenuItemView children of layout notice_setting to typed fields. Inflation leads
 * to bind, which looks up menu_push_like, menu_push_reply and menu_push_refer in that order and
 * builds the binding only when all are found. The private constructor means no instance can hold a
 * null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.widget.MenuItemView;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class NoticeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MenuItemView menuPushLike;

  @NonNull
  public final MenuItemView menuPushReply;

  @NonNull
  public final MenuItemView menuPushRefer;

  private NoticeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull MenuItemView menuPushLike, @NonNull MenuItemView menuPushReply, @NonNull MenuItemView menuPushRefer) {
    this.rootView = rootView;
    this.menuPushLike = menuPushLike;
    this.menuPushReply = menuPushReply;
    this.menuPushRefer = menuPushRefer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id still naming that view, so only the first
    // absence is reported.
    missingId: {
      id = R.id.menu_push_like;
      MenuItemView menuPushLike = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLike == null) {
        break missingId;
      }

      id = R.id.menu_push_reply;
      MenuItemView menuPushReply = ViewBindings.findChildViewById(rootView, id);
      if (menuPushReply == null) {
        break missingId;
      }

      id = R.id.menu_push_refer;
      MenuItemView menuPushRefer = ViewBindings.findChildViewById(rootView, id);
      if (menuPushRefer == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; otherwise the cast throws.
      return new NoticeSettingBinding((ConstraintLayout) rootView, menuPushLike, menuPushReply, menuPushRefer);
    }
    // For example, if menu_push_reply is absent, the message ends in id/menu_push_reply and
    // menu_push_refer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
