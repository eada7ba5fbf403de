/*
 * View binding for the layout_toolbar layout. bind looks up each required child by id and builds
 * the binding; the inflate overloads inflate the layout and pass its root to bind. The root must
 * be a LinearLayout, and each field holds a view found under it. A missing child ends in a
 * NullPointerException that names its resource id.
 */
package me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.LinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View actionBack;

  @NonNull
  public final ShapeableImageView actionRightMainMenu;

  @NonNull
  public final ShapeableImageView actionRightViceMenu;

  @NonNull
  public final ShapeableImageView actionRightViceMenu2;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView bgTitle;

  /**
   * Private, so instances come only from bind, after every lookup has found a view.
   */
  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull View actionBack, @NonNull ShapeableImageView actionRightMainMenu, @NonNull ShapeableImageView actionRightViceMenu, @NonNull ShapeableImageView actionRightViceMenu2, @NonNull AppCompatTextView title, @NonNull AppCompatTextView bgTitle, @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.actionBack = actionBack;
    this.actionRightMainMenu = actionRightMainMenu;
    this.actionRightViceMenu = actionRightViceMenu;
    this.actionRightViceMenu2 = actionRightViceMenu2;
    this.title = title;
    this.bgTitle = bgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the LinearLayout itself, not the app bar inside it.
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the view passed to bind is the layout's own root
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that was
    // not found.
    missingId: {
      id = R.id.action_back;
      // findChildViewById searches only below rootView.
      View actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_right_main_menu;
      ShapeableImageView actionRightMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionRightMainMenu == null) {
        break missingId;
      }

      id = R.id.action_right_vice_menu;
      ShapeableImageView actionRightViceMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionRightViceMenu == null) {
        break missingId;
      }

      id = R.id.action_right_vice_menu2;
      ShapeableImageView actionRightViceMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (actionRightViceMenu2 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bg_title;
      AppCompatTextView bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ToolbarBinding((LinearLayout) rootView, actionBack, actionRightMainMenu, actionRightViceMenu, actionRightViceMenu2, title, bgTitle, appBarLayout);
    }
    // Turns the id into its resource name, such as package:id/title, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
