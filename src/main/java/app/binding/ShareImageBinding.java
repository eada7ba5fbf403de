/*
 * Gives typed access to the children of the layout_share_image tree: two AppCompatTextViews and
 * three ShapeableImageViews, plus the ConstraintLayout root. Both inflate overloads end in bind,
 * which resolves every child by id before any instance exists. The constructor is private, so bind
 * is the only way to get a binding, and every field of a returned binding is non-null. The root is
 * held privately and returned by getRoot, which callers hand to a container or dialog.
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

public final class ShareImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mediaNameText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ShapeableImageView qrCodeImage;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final ShapeableImageView iconImage;

  private ShareImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView mediaNameText, @NonNull AppCompatTextView titleText, @NonNull ShapeableImageView qrCodeImage, @NonNull ShapeableImageView newsImage, @NonNull ShapeableImageView iconImage) {
    this.rootView = rootView;
    this.mediaNameText = mediaNameText;
    this.titleText = titleText;
    this.qrCodeImage = qrCodeImage;
    this.newsImage = newsImage;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root get no LayoutParams until the
   * caller adds the returned root to a container.
   */
  @NonNull
  public static ShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams are generated from it, but attachment is
    // always false here and done by addView below. So when attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.layout_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break out of the labeled block it names the first
    // child that was not found.
    int id;
    missingId: {
      // Lookups run in this order, which decides the reported id when several are absent. For
      // example, a tree lacking both title_text and icon_image reports title_text.
      id = R.id.media_name_text;
      AppCompatTextView mediaNameText = ViewBindings.findChildViewById(rootView, id);
      if (mediaNameText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ShapeableImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root fails here with
      // ClassCastException, not the missing-id message.
      return new ShareImageBinding((ConstraintLayout) rootView, mediaNameText, titleText, qrCodeImage, newsImage, iconImage);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // exception text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
