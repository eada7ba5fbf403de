/*
 * Binds the dialog_favor_news_menu layout to typed fields. inflate builds the tree under an
 * optional parent and passes the root to bind, which finds three required children by id and
 * returns them together with the root. A missing child makes bind throw a NullPointerException
 * naming its resource, so a layout that drops or renames one of these ids fails on the first bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class FavorNewsMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout rateLayout;

  @NonNull
  public final View menuShare;

  @NonNull
  public final View menuDelete;

  private FavorNewsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout rateLayout, @NonNull View menuShare, @NonNull View menuDelete) {
    this.rootView = rootView;
    this.rateLayout = rateLayout;
    this.menuShare = menuShare;
    this.menuDelete = menuDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavorNewsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavorNewsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the call returns the layout root, which is what bind needs. The
    // addView below then attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_favor_news_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavorNewsMenuBinding bind(@NonNull View rootView) {
    int id;
    // The block's only success exit is the return. Every failed lookup breaks out with id still
    // set to the view just searched, for example menu_share when only that view is absent.
    missingId: {
      id = R.id.rate_layout;
      FrameLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.menu_share;
      View menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.menu_delete;
      View menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }

      return new FavorNewsMenuBinding((ConstraintLayout) rootView, rateLayout, menuShare, menuDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
