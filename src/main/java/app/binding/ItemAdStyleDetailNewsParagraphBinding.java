/*
 * Binds the item_ad_style_detail_news_paragraph layout, whose one required child is layout_ad, a
 * LinearLayout. With a single lookup, bind needs no labeled block: it checks once, then either
 * throws or builds the binding.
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

public final class ItemAdStyleDetailNewsParagraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAd;

  /**
   * Public and unchecked; both arguments are stored exactly as passed.
   */
  public ItemAdStyleDetailNewsParagraphBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutAd) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdStyleDetailNewsParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdStyleDetailNewsParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attaching, if asked, is done separately so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.item_ad_style_detail_news_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdStyleDetailNewsParagraphBinding bind(@NonNull View rootView) {
    int id = R.id.layout_ad;
    LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
    if (layoutAd == null) {
      // Converts the id to its resource name so the thrown message says which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
    return new ItemAdStyleDetailNewsParagraphBinding((LinearLayout) rootView, layoutAd);
  }
}
