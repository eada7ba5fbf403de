/*
 * Gives typed access to the ten required children of the dialog_share_image_to layout:
 * actionClose, six item_image_* Views, the itemImageMessage text view, pb and ivShareImage. Each
 * inflate overload ends in bind, which resolves every child by id and throws on the first one
 * missing, so a returned binding has no null fields. Unlike bindings with a private constructor,
 * this constructor is public. Code holding the views can build a binding directly, and that path
 * skips bind's checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ShareImageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View itemImageSave;

  @NonNull
  public final AppCompatTextView itemImageMessage;

  @NonNull
  public final View itemImageFacebook;

  @NonNull
  public final View itemImageMessenger;

  @NonNull
  public final View itemImageTwitter;

  @NonNull
  public final View itemImageTelegram;

  @NonNull
  public final View itemImageMore;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final AppCompatImageView ivShareImage;

  /**
   * Parameters follow field order, not the order bind looks views up. Several adjacent parameters
   * share the type View, so swapping two of them still compiles; bind's call must keep this exact
   * order.
   */
  public ShareImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View actionClose, @NonNull View itemImageSave, @NonNull AppCompatTextView itemImageMessage, @NonNull View itemImageFacebook, @NonNull View itemImageMessenger, @NonNull View itemImageTwitter, @NonNull View itemImageTelegram, @NonNull View itemImageMore, @NonNull ProgressBar pb, @NonNull AppCompatImageView ivShareImage) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.itemImageSave = itemImageSave;
    this.itemImageMessage = itemImageMessage;
    this.itemImageFacebook = itemImageFacebook;
    this.itemImageMessenger = itemImageMessenger;
    this.itemImageTwitter = itemImageTwitter;
    this.itemImageTelegram = itemImageTelegram;
    this.itemImageMore = itemImageMore;
    this.pb = pb;
    this.ivShareImage = ivShareImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment. The caller must add getRoot() to a
   * window or container itself.
   */
  @NonNull
  public static ShareImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards. A true flag with
    // a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.dialog_share_image_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageDialogBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the labeled block can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      // Lookups follow id name order rather than field order. If both item_image_facebook and
      // item_image_save are absent, the message names item_image_facebook because it is checked
      // first.
      id = R.id.item_image_facebook;
      View itemImageFacebook = ViewBindings.findChildViewById(rootView, id);
      if (itemImageFacebook == null) {
        break missingId;
      }

      id = R.id.item_image_message;
      AppCompatTextView itemImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemImageMessage == null) {
        break missingId;
      }

      id = R.id.item_image_messenger;
      View itemImageMessenger = ViewBindings.findChildViewById(rootView, id);
      if (itemImageMessenger == null) {
        break missingId;
      }

      id = R.id.item_image_more;
      View itemImageMore = ViewBindings.findChildViewById(rootView, id);
      if (itemImageMore == null) {
        break missingId;
      }

      id = R.id.item_image_save;
      View itemImageSave = ViewBindings.findChildViewById(rootView, id);
      if (itemImageSave == null) {
        break missingId;
      }

      id = R.id.item_image_telegram;
      View itemImageTelegram = ViewBindings.findChildViewById(rootView, id);
      if (itemImageTelegram == null) {
        break missingId;
      }

      id = R.id.item_image_twitter;
      View itemImageTwitter = ViewBindings.findChildViewById(rootView, id);
      if (itemImageTwitter == null) {
        break missingId;
      }

      id = R.id.iv_share_image;
      // The generic lookup is cast when assigned to this typed local. A view with this id but an
      // unrelated class throws ClassCastException instead of the missing-id exception.
      AppCompatImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // Arguments are reordered here to match the constructor's parameter list. The root cast
      // requires the layout's top element to be a ConstraintLayout.
      return new ShareImageDialogBinding((ConstraintLayout) rootView, actionClose, itemImageSave, itemImageMessage, itemImageFacebook, itemImageMessenger, itemImageTwitter, itemImageTelegram, itemImageMore, pb, ivShareImage);
    }
    // Only reached by a break; the resource name of the last attempted id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
