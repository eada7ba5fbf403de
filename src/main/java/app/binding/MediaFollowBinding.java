package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class MediaFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout followLayout;

  @NonNull
  public final ShapeableImageView followIcon;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final ShapeableImageView ivMediaIcon;

  @NonNull
  public final AppCompatTextView tvMediaName;

  @NonNull
  public final LinearLayout llyFollow;

  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final AppCompatTextView tvAboutUsTitle;

  @NonNull
  public final AppCompatTextView tvAboutUs;

  @NonNull
  public final AppCompatTextView tvContactTitle;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvHomeUrl;

  @NonNull
  public final View viewBodyLine;

  private MediaFollowBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout followLayout, @NonNull ShapeableImageView followIcon, @NonNull AppCompatTextView followText, @NonNull ShapeableImageView ivMediaIcon, @NonNull AppCompatTextView tvMediaName, @NonNull LinearLayout llyFollow, @NonNull LinearLayout llyBody, @NonNull AppCompatTextView tvAboutUsTitle, @NonNull AppCompatTextView tvAboutUs, @NonNull AppCompatTextView tvContactTitle, @NonNull AppCompatTextView tvContact, @NonNull AppCompatTextView tvHomeUrl, @NonNull View viewBodyLine) {
    this.rootView = rootView;
    this.followLayout = followLayout;
    this.followIcon = followIcon;
    this.followText = followText;
    this.ivMediaIcon = ivMediaIcon;
    this.tvMediaName = tvMediaName;
    this.llyFollow = llyFollow;
    this.llyBody = llyBody;
    this.tvAboutUsTitle = tvAboutUsTitle;
    this.tvAboutUs = tvAboutUs;
    this.tvContactTitle = tvContactTitle;
    this.tvContact = tvContact;
    this.tvHomeUrl = tvHomeUrl;
    this.viewBodyLine = viewBodyLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow_layout;
      FrameLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ShapeableImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_text;
      AppCompatTextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.iv_media_icon;
      ShapeableImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      AppCompatTextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.lly_follow;
      LinearLayout llyFollow = ViewBindings.findChildViewById(rootView, id);
      if (llyFollow == null) {
        break missingId;
      }

      id = R.id.lly_body;
      LinearLayout llyBody = ViewBindings.findChildViewById(rootView, id);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.tv_about_us_title;
      AppCompatTextView tvAboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsTitle == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      AppCompatTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      AppCompatTextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_home_url;
      AppCompatTextView tvHomeUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUrl == null) {
        break missingId;
      }

      id = R.id.view_body_line;
      View viewBodyLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBodyLine == null) {
        break missingId;
      }

      return new MediaFollowBinding((ConstraintLayout) rootView, followLayout, followIcon, followText, ivMediaIcon, tvMediaName, llyFollow, llyBody, tvAboutUsTitle, tvAboutUs, tvContactTitle, tvContact, tvHomeUrl, viewBodyLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
