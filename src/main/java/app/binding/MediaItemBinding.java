/*
 * Binds the item_media_detail_offline layout: a LinearLayout root holding a ShapeableImageView and
 * two TextViews. inflate creates the tree and passes it to bind. bind finds the three children by
 * id in a fixed order and either returns a fully populated binding or throws, naming the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivMediaIcon;

  @NonNull
  public final TextView tvHomeUrl;

  @NonNull
  public final TextView tvMediaName;

  /**
   * Public, so callers can build a binding from any three views without the id lookups that bind
   * performs.
   */
  public MediaItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivMediaIcon,
      @NonNull TextView tvHomeUrl,
      @NonNull TextView tvMediaName) {
    this.rootView = rootView;
    this.ivMediaIcon = ivMediaIcon;
    this.tvHomeUrl = tvHomeUrl;
    this.tvMediaName = tvMediaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but never lets the inflater attach, which
    // keeps the return value the layout's own root.
    View root = inflater.inflate(R.layout.item_media_detail_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: with the icon found but tv_home_url missing, id is left at tv_home_url when the
    // break happens, and that name goes into the exception.
    missingId: {
      id = R.id.iv_media_icon;
      ShapeableImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_home_url;
      TextView tvHomeUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUrl == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root must be a
      // LinearLayout or the cast throws.
      return new MediaItemBinding((LinearLayout) rootView, ivMediaIcon, tvHomeUrl, tvMediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
