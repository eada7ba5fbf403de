/*
 * Binds the eight child views of layout item_settings_permission_menu to typed fields. The inflate
 * overloads build the tree and pass its root to bind, which checks all eight ids in field order
 * and builds the binding only when every view is found. The constructor is public, so a caller can
 * also build an instance from views it already holds, and bind's checks do not apply to that path.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class PermissionMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionSwitch;

  @NonNull
  public final LinearLayout checkState;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchCompat switchCompat;

  /**
   * Public, unlike bind's path, so the arguments are only as non-null as the caller makes them.
   */
  public PermissionMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionSwitch, @NonNull LinearLayout checkState, @NonNull TextView desc, @NonNull View line, @NonNull LinearLayout llIcon, @NonNull AppCompatImageView menuIcon, @NonNull TextView name, @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.actionSwitch = actionSwitch;
    this.checkState = checkState;
    this.desc = desc;
    this.line = line;
    this.llIcon = llIcon;
    this.menuIcon = menuIcon;
    this.name = name;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_settings_permission_menu; with attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_settings_permission_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups, each a break to the throw on null; id keeps the id of the lookup that failed.
    missingId: {
      id = R.id.action_switch;
      TextView actionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (actionSwitch == null) {
        break missingId;
      }

      id = R.id.check_state;
      LinearLayout checkState = ViewBindings.findChildViewById(rootView, id);
      if (checkState == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PermissionMenuItemBinding((ConstraintLayout) rootView, actionSwitch, checkState, desc, line, llIcon, menuIcon, name, switchCompat);
    }
    // For example, a layout lacking menu_icon fails after desc, line and ll_icon are found, and
    // the message ends in id/menu_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
