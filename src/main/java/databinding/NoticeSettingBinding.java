package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class NoticeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View menuPushLike;

  @NonNull
  public final View menuPushReply;

  @NonNull
  public final View menuPushRefer;

  private NoticeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View menuPushLike, @NonNull View menuPushReply, @NonNull View menuPushRefer) {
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
    View root = inflater.inflate(R.layout.notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_push_like;
      View menuPushLike = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLike == null) {
        break missingId;
      }

      id = R.id.menu_push_reply;
      View menuPushReply = ViewBindings.findChildViewById(rootView, id);
      if (menuPushReply == null) {
        break missingId;
      }

      id = R.id.menu_push_refer;
      View menuPushRefer = ViewBindings.findChildViewById(rootView, id);
      if (menuPushRefer == null) {
        break missingId;
      }

      return new NoticeSettingBinding((ConstraintLayout) rootView, menuPushLike, menuPushReply, menuPushRefer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
