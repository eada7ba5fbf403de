/*
 * Binds the item_news_image_content layout, whose LinearLayout root must contain a
 * SafeShapeImageView with id news_image. The inflate overloads build the tree and pass it to bind,
 * which throws NullPointerException naming news_image if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.SafeShapeImageView;

public final class ItemNewsImageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeShapeImageView newsImage;

  /**
   * Public, so it can wrap views obtained elsewhere without bind's lookup.
   */
  public ItemNewsImageContentBinding(@NonNull LinearLayout rootView, @NonNull SafeShapeImageView newsImage) {
    this.rootView = rootView;
    this.newsImage = newsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsImageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the item root, not parent, is returned and bound. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_news_image_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsImageContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.news_image;
      SafeShapeImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ItemNewsImageContentBinding((LinearLayout) rootView, newsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
