/*
 * Holds a SafePhotoView, a circular progress indicator and the root FrameLayout of
 * item_big_image_view. bind needs only two lookups, because photoRoot is the root itself rather
 * than a child it has to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.SafePhotoView;

public final class ItemBigImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SafePhotoView bigImage;

  @NonNull
  public final CircularProgressIndicator imgLoading;

  /**
   * Same object as rootView; both fields refer to the layout root.
   */
  @NonNull
  public final FrameLayout photoRoot;

  private ItemBigImageViewBinding(@NonNull FrameLayout rootView, @NonNull SafePhotoView bigImage,
      @NonNull CircularProgressIndicator imgLoading, @NonNull FrameLayout photoRoot) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.imgLoading = imgLoading;
    this.photoRoot = photoRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.item_big_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Only big_image and img_loading can end the block, because photoRoot has no lookup.
    missingId: {
      id = R.id.big_image;
      SafePhotoView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.img_loading;
      CircularProgressIndicator imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      // Taking the root directly means photoRoot can never be missing; the cast needs the root to
      // be a FrameLayout.
      FrameLayout photoRoot = (FrameLayout) rootView;

      // rootView is cast again for the root field, so rootView and photoRoot receive the same
      // reference.
      return new ItemBigImageViewBinding((FrameLayout) rootView, bigImage, imgLoading, photoRoot);
    }
    // id names big_image or img_loading here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
