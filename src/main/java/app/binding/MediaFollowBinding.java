/*
 * Binds the item_media_detail_header layout. inflate creates the tree and passes its root to bind,
 * which looks up twelve child views by id, fails on the first one absent, and otherwise constructs
 * the binding from them. The resulting object exposes the root through getRoot and each child
 * through a public final field. Three of those fields have names that differ from their ids, so
 * code touching the follow row should go by the mapping in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class MediaFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id iv_follow; the constructor receives it as ivFollow.
   */
  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ShapeableImageView ivMediaIcon;

  @NonNull
  public final LinearLayout llyBody;

  /**
   * Holds the lly_follow view, which the constructor receives as llyFollow.
   */
  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAboutUsTitle;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContactTitle;

  /**
   * Holds the tv_follow view, which the constructor receives as tvFollow.
   */
  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView tvHomeUrl;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final View viewBodyLine;

  /**
   * Public and positional. Seven TextViews and three LinearLayouts, counting the root, share
   * types, so a swapped argument would still compile but bind the wrong view; bind's call must
   * keep exactly this order.
   */
  public MediaFollowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFollow,
      @NonNull ShapeableImageView ivMediaIcon,
      @NonNull LinearLayout llyBody,
      @NonNull LinearLayout llyFollow,
      @NonNull TextView tvAboutUs,
      @NonNull TextView tvAboutUsTitle,
      @NonNull TextView tvContact,
      @NonNull TextView tvContactTitle,
      @NonNull TextView tvFollow,
      @NonNull TextView tvHomeUrl,
      @NonNull TextView tvMediaName,
      @NonNull View viewBodyLine) {
    this.rootView = rootView;
    this.followIcon = ivFollow;
    this.ivMediaIcon = ivMediaIcon;
    this.llyBody = llyBody;
    this.followLayout = llyFollow;
    this.tvAboutUs = tvAboutUs;
    this.tvAboutUsTitle = tvAboutUsTitle;
    this.tvContact = tvContact;
    this.tvContactTitle = tvContactTitle;
    this.followText = tvFollow;
    this.tvHomeUrl = tvHomeUrl;
    this.tvMediaName = tvMediaName;
    this.viewBodyLine = viewBodyLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added below when attachToParent is set.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_media_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFollowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it at the first missing view. Lookups
    // run from iv_follow to view_body_line, and the ones after a failure are skipped.
    missingId: {
      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_media_icon;
      ShapeableImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.lly_body;
      LinearLayout llyBody = ViewBindings.findChildViewById(rootView, id);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.lly_follow;
      LinearLayout llyFollow = ViewBindings.findChildViewById(rootView, id);
      if (llyFollow == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_about_us_title;
      TextView tvAboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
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

      id = R.id.view_body_line;
      View viewBodyLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBodyLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding only fits a layout whose top element is
      // one; any other root throws ClassCastException.
      return new MediaFollowBinding((LinearLayout) rootView, ivFollow, ivMediaIcon, llyBody, llyFollow, tvAboutUs, tvAboutUsTitle, tvContact, tvContactTitle, tvFollow, tvHomeUrl, tvMediaName, viewBodyLine);
    }
    // The NullPointerException carries the resource name of the value left in id by the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
