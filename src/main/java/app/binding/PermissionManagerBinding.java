/*
 * Binds the activity_permission_manager layout, including an embedded permission_switches layout
 * bound through PermissionSwitchesBinding. bind looks up and binds the nested layout first, then
 * finds three PermissionMenuItemView rows and a close action in order; a missing ID ends in a
 * NullPointerException naming it. The full-screen notice switch is not looked up here but taken
 * from the nested binding, so both bindings share one SwitchCompat.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.telrenia.android.localnews.widget.PermissionMenuItemView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class PermissionManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child binding over the included layout, whose root must be a ConstraintLayout because
   * PermissionSwitchesBinding.bind casts to that type.
   */
  @NonNull
  public final PermissionSwitchesBinding permissionSwitches;

  @NonNull
  public final PermissionMenuItemView permissionNotification;

  @NonNull
  public final PermissionMenuItemView permissionLocation;

  @NonNull
  public final PermissionMenuItemView permissionAutoStart;

  @NonNull
  public final View actionClose;

  /**
   * The same object as permissionSwitches.fullScreenSwitch, so either field reaches the one
   * switch.
   */
  @NonNull
  public final SwitchCompat permissionFullScreenNotice;

  private PermissionManagerBinding(@NonNull ConstraintLayout rootView, @NonNull PermissionSwitchesBinding permissionSwitches, @NonNull PermissionMenuItemView permissionNotification, @NonNull PermissionMenuItemView permissionLocation, @NonNull PermissionMenuItemView permissionAutoStart, @NonNull View actionClose, @NonNull SwitchCompat permissionFullScreenNotice) {
    this.rootView = rootView;
    this.permissionSwitches = permissionSwitches;
    this.permissionNotification = permissionNotification;
    this.permissionLocation = permissionLocation;
    this.permissionAutoStart = permissionAutoStart;
    this.actionClose = actionClose;
    this.permissionFullScreenNotice = permissionFullScreenNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so this method gets the layout root; addView below attaches it
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permission_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.permission_switches;
      View permissionSwitchesView = ViewBindings.findChildViewById(rootView, id);
      if (permissionSwitchesView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if full_screen_switch is absent the nested bind
      // throws its own NullPointerException naming that ID, even when views further down this
      // method are also missing.
      PermissionSwitchesBinding permissionSwitches = PermissionSwitchesBinding.bind(permissionSwitchesView);

      id = R.id.permission_notification;
      PermissionMenuItemView permissionNotification = ViewBindings.findChildViewById(rootView, id);
      if (permissionNotification == null) {
        break missingId;
      }

      id = R.id.permission_location;
      PermissionMenuItemView permissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (permissionLocation == null) {
        break missingId;
      }

      id = R.id.permission_auto_start;
      PermissionMenuItemView permissionAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (permissionAutoStart == null) {
        break missingId;
      }

      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      // Copied from the nested binding, which has already checked it is non-null, so no lookup or
      // null check is needed here.
      SwitchCompat permissionFullScreenNotice = permissionSwitches.fullScreenSwitch;

      return new PermissionManagerBinding((ConstraintLayout) rootView, permissionSwitches, permissionNotification, permissionLocation, permissionAutoStart, actionClose, permissionFullScreenNotice);
    }
    // Reached only through a break, with id naming the first missing view of this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
