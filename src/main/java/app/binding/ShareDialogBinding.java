/*
 * Binds the dialog_share layout: a header with cover image, source icon, source name and title, a
 * close control, and a set of share targets including copy-link, several social and messaging
 * entries, email, text message, a share-image entry and a more entry. bind resolves each ID in
 * field order and throws NullPointerException naming the first view not found. Otherwise it casts
 * the root to ConstraintLayout and fills the private constructor. Most targets are typed as plain
 * View; itemTextMessage is an AppCompatTextView and itemShareImage a ShapeableImageView, so only
 * those two expose text or image methods without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivNewsCover;

  @NonNull
  public final ShapeableImageView ivNewsSource;

  @NonNull
  public final AppCompatTextView tvNewsSource;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View itemCopyLink;

  @NonNull
  public final View itemFacebook;

  @NonNull
  public final View itemTwitter;

  @NonNull
  public final View itemFacebookGroups;

  @NonNull
  public final View itemNextDoor;

  @NonNull
  public final View itemStories;

  @NonNull
  public final View itemEmail;

  /**
   * Unlike its neighbours, this target must be an AppCompatTextView. A plain View under
   * item_text_message fails bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView itemTextMessage;

  @NonNull
  public final View itemWhatsapp;

  @NonNull
  public final View itemTelegram;

  @NonNull
  public final View itemFacebookMessenger;

  @NonNull
  public final View itemInstagram;

  /**
   * Must be a ShapeableImageView, so a different widget under item_share_image fails bind at its
   * assignment.
   */
  @NonNull
  public final ShapeableImageView itemShareImage;

  @NonNull
  public final View itemMore;

  /**
   * Private, so instances come only from bind. The arguments must match bind's call order:
   * thirteen parameters are typed plain View, and a swapped pair among them would still compile.
   */
  private ShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivNewsCover, @NonNull ShapeableImageView ivNewsSource, @NonNull AppCompatTextView tvNewsSource, @NonNull AppCompatTextView tvNewsTitle, @NonNull View actionClose, @NonNull View itemCopyLink, @NonNull View itemFacebook, @NonNull View itemTwitter, @NonNull View itemFacebookGroups, @NonNull View itemNextDoor, @NonNull View itemStories, @NonNull View itemEmail, @NonNull AppCompatTextView itemTextMessage, @NonNull View itemWhatsapp, @NonNull View itemTelegram, @NonNull View itemFacebookMessenger, @NonNull View itemInstagram, @NonNull ShapeableImageView itemShareImage, @NonNull View itemMore) {
    this.rootView = rootView;
    this.ivNewsCover = ivNewsCover;
    this.ivNewsSource = ivNewsSource;
    this.tvNewsSource = tvNewsSource;
    this.tvNewsTitle = tvNewsTitle;
    this.actionClose = actionClose;
    this.itemCopyLink = itemCopyLink;
    this.itemFacebook = itemFacebook;
    this.itemTwitter = itemTwitter;
    this.itemFacebookGroups = itemFacebookGroups;
    this.itemNextDoor = itemNextDoor;
    this.itemStories = itemStories;
    this.itemEmail = itemEmail;
    this.itemTextMessage = itemTextMessage;
    this.itemWhatsapp = itemWhatsapp;
    this.itemTelegram = itemTelegram;
    this.itemFacebookMessenger = itemFacebookMessenger;
    this.itemInstagram = itemInstagram;
    this.itemShareImage = itemShareImage;
    this.itemMore = itemMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding's root is the inflated dialog content.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, so if both iv_news_cover and item_more are missing, the
      // message names iv_news_cover.
      id = R.id.iv_news_cover;
      ShapeableImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover == null) {
        break missingId;
      }

      id = R.id.iv_news_source;
      ShapeableImageView ivNewsSource = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_news_source;
      AppCompatTextView tvNewsSource = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.action_close;
      // action_close is also used by the report-comment layout, but each binding searches only the
      // tree under its own root, so the two lookups never see each other's views.
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.item_copy_link;
      View itemCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (itemCopyLink == null) {
        break missingId;
      }

      id = R.id.item_facebook;
      View itemFacebook = ViewBindings.findChildViewById(rootView, id);
      if (itemFacebook == null) {
        break missingId;
      }

      id = R.id.item_twitter;
      View itemTwitter = ViewBindings.findChildViewById(rootView, id);
      if (itemTwitter == null) {
        break missingId;
      }

      id = R.id.item_facebook_groups;
      View itemFacebookGroups = ViewBindings.findChildViewById(rootView, id);
      if (itemFacebookGroups == null) {
        break missingId;
      }

      id = R.id.item_next_door;
      View itemNextDoor = ViewBindings.findChildViewById(rootView, id);
      if (itemNextDoor == null) {
        break missingId;
      }

      id = R.id.item_stories;
      View itemStories = ViewBindings.findChildViewById(rootView, id);
      if (itemStories == null) {
        break missingId;
      }

      id = R.id.item_email;
      View itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_text_message;
      // The one target checked for a text-view class. A mismatch throws ClassCastException here
      // rather than the missing-view error.
      AppCompatTextView itemTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemTextMessage == null) {
        break missingId;
      }

      id = R.id.item_whatsapp;
      View itemWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (itemWhatsapp == null) {
        break missingId;
      }

      id = R.id.item_telegram;
      View itemTelegram = ViewBindings.findChildViewById(rootView, id);
      if (itemTelegram == null) {
        break missingId;
      }

      id = R.id.item_facebook_messenger;
      View itemFacebookMessenger = ViewBindings.findChildViewById(rootView, id);
      if (itemFacebookMessenger == null) {
        break missingId;
      }

      id = R.id.item_instagram;
      View itemInstagram = ViewBindings.findChildViewById(rootView, id);
      if (itemInstagram == null) {
        break missingId;
      }

      id = R.id.item_share_image;
      ShapeableImageView itemShareImage = ViewBindings.findChildViewById(rootView, id);
      if (itemShareImage == null) {
        break missingId;
      }

      id = R.id.item_more;
      View itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast throws ClassCastException
      // if the dialog's root is not a ConstraintLayout.
      return new ShareDialogBinding((ConstraintLayout) rootView, ivNewsCover, ivNewsSource, tvNewsSource, tvNewsTitle, actionClose, itemCopyLink, itemFacebook, itemTwitter, itemFacebookGroups, itemNextDoor, itemStories, itemEmail, itemTextMessage, itemWhatsapp, itemTelegram, itemFacebookMessenger, itemInstagram, itemShareImage, itemMore);
    }
    // Because id is assigned before each search, this names exactly the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks any share target fails as soon as bind
    // runs, not when that field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
