/*
 * Binds the item_settings_menu row layout to typed fields. inflate builds the tree, and bind looks
 * up each child by id and builds the binding through the private constructor, so every instance
 * has passed bind's null checks. Nine lookups cover seven distinct ids, because three of the
 * SwitchCompat fields are filled from the same id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from switch_compat, as switchButton and switchCompat are. Setting a checked-change
   * listener through this field replaces one set through either of the others.
   */
  @NonNull
  public final SwitchCompat dayNightMode;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final AppCompatTextView menuTitle;

  @NonNull
  public final ShapeableImageView menuIcon;

  @NonNull
  public final View underLine;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final View right;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final View badge;

  /**
   * The parameter order differs from the field order: dayNightMode comes last, after badge,
   * although its field is declared first. bind passes its arguments in this parameter order.
   */
  private MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat switchButton, @NonNull AppCompatTextView menuTitle, @NonNull ShapeableImageView menuIcon, @NonNull View underLine, @NonNull AppCompatTextView rightText, @NonNull View right, @NonNull SwitchCompat switchCompat, @NonNull View badge, @NonNull SwitchCompat dayNightMode) {
    this.rootView = rootView;
    this.dayNightMode = dayNightMode;
    this.switchButton = switchButton;
    this.menuTitle = menuTitle;
    this.menuIcon = menuIcon;
    this.underLine = underLine;
    this.rightText = rightText;
    this.right = right;
    this.switchCompat = switchCompat;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the manual addView keeps the return value the row
    // root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the nine lookups, so a break reports the first id not found. If
    // switch_compat is absent, the first lookup already breaks, so that id is the one named.
    missingId: {
      // switchButton, switchCompat and dayNightMode name the row's one switch.
      id = R.id.switch_compat;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.menu_title;
      AppCompatTextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ShapeableImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      id = R.id.right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat dayNightMode = ViewBindings.findChildViewById(rootView, id);
      if (dayNightMode == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's top; any other root throws
      // ClassCastException.
      return new MenuItemBinding((ConstraintLayout) rootView, switchButton, menuTitle, menuIcon, underLine, rightText, right, switchCompat, badge, dayNightMode);
    }
    // The resource name of the id left by the block becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
