/*
 * Binds the item_discovery_media layout. inflate creates the view tree and passes it to bind,
 * which looks up four children by id and wraps them together with the root. The ids map to fields
 * as follows: iv_media_icon to icon, line to viceIcon, tv_follow to content and tv_media to
 * viceContent. If any child is absent, bind throws a NullPointerException naming the first missing
 * id.
 */
package bindings;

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

public final class ItemDiscoveryMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final View viceIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView viceContent;

  public ItemDiscoveryMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView icon, @NonNull View viceIcon, @NonNull TextView content, @NonNull TextView viceContent) {
    this.rootView = rootView;
    this.icon = icon;
    this.viceIcon = viceIcon;
    this.content = content;
    this.viceContent = viceContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so attaching happens only through addView below. If
    // attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.item_discovery_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found. Checks run in field order, so if both icon and line are missing, the message names
    // iv_media_icon.
    missingId: {
      id = R.id.iv_media_icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View viceIcon = ViewBindings.findChildViewById(rootView, id);
      if (viceIcon == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView viceContent = ViewBindings.findChildViewById(rootView, id);
      if (viceContent == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemDiscoveryMediaBinding((ConstraintLayout) rootView, icon, viceIcon, content, viceContent);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
