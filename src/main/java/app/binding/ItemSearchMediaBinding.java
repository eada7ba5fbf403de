/*
 * Binds the item_search_media layout. inflate creates the tree, and bind resolves an image view
 * and two text views by id. The resulting immutable holder exposes them together with the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ItemSearchMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivMediaIcon;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvMedia;

  private ItemSearchMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivMediaIcon, @NonNull TextView tvFollow, @NonNull TextView tvMedia) {
    this.rootView = rootView;
    this.ivMediaIcon = ivMediaIcon;
    this.tvFollow = tvFollow;
    this.tvMedia = tvMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so when it is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_search_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMediaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_media_icon, tv_follow, tv_media, and id is reassigned before each. A break
    // therefore reports whichever of these is missing first.
    missingId: {
      id = R.id.iv_media_icon;
      ShapeableImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }

      // All three views were found at this point. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemSearchMediaBinding((ConstraintLayout) rootView, ivMediaIcon, tvFollow, tvMedia);
    }
    // getResourceName converts the int id to its package:id/name string. If the icon exists but
    // tv_follow does not, the message ends in id/tv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
