/*
 * View binding for the item_category layout: the ConstraintLayout root with a text view, a
 * FrameLayout and a ShapeableImageView, all required. Both inflate overloads build the layout and
 * hand it to bind, which resolves category_name, container and icon_operate in that order and
 * throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView categoryName;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShapeableImageView iconOperate;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView categoryName, @NonNull FrameLayout container, @NonNull ShapeableImageView iconOperate) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.container = container;
    this.iconOperate = iconOperate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching happens below only when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_name;
      AppCompatTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.container;
      // container must be a FrameLayout or a subclass of it; a view of another class with this id
      // throws ClassCastException at this assignment.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_operate;
      ShapeableImageView iconOperate = ViewBindings.findChildViewById(rootView, id);
      if (iconOperate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new CategoryItemBinding((ConstraintLayout) rootView, categoryName, container, iconOperate);
    }
    // Example: if icon_operate alone is absent, id still holds its value and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
