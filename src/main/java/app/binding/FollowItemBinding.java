/*
 * Wraps one item_followed_media view with typed fields. inflate creates the tree and passes its
 * root to bind. bind checks that the follow button, media icon and media text views are present,
 * then keeps them with the ConstraintLayout root so they need no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class FollowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView followButton;

  @NonNull
  public final ShapeableImageView ivMediaIcon;

  @NonNull
  public final TextView tvMedia;

  private FollowItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView followButton,
      @NonNull ShapeableImageView ivMediaIcon, @NonNull TextView tvMedia) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.ivMediaIcon = ivMediaIcon;
    this.tvMedia = tvMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root the parent's layout params without
    // adding it. The addView below attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_followed_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id searched last. Any break out of this block leads to the exception
    // below, which names that resource; if only tv_media is missing, it names tv_media.
    missingId: {
      id = R.id.follow_button;
      AppCompatTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.iv_media_icon;
      ShapeableImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FollowItemBinding((ConstraintLayout) rootView, followButton, ivMediaIcon, tvMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
