/*
 * Binds the layout_permission_switches layout to its single full-screen switch;
 * PermissionManagerBinding.bind calls bind on the embedded copy of this layout and reuses the
 * switch. Otherwise inflate builds the tree without attaching, optionally calls addView, then bind
 * looks up the switch and throws a NullPointerException naming it if absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class PermissionSwitchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat fullScreenSwitch;

  private PermissionSwitchesBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat fullScreenSwitch) {
    this.rootView = rootView;
    this.fullScreenSwitch = fullScreenSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSwitchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSwitchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_permission_switches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSwitchesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.full_screen_switch;
      SwitchCompat fullScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSwitch == null) {
        break missingId;
      }

      // The cast requires the root passed in, including an embedded copy, to be a
      // ConstraintLayout.
      return new PermissionSwitchesBinding((ConstraintLayout) rootView, fullScreenSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Here id can only be full_screen_switch, the sole lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
