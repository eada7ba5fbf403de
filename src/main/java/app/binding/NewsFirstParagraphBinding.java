/*
 * Binds item_news_first_paragraph: a ConstraintLayout root with twelve required children, among
 * them text views, image views, a Lottie view, a FrameLayout and a ProgressBar. inflate builds the
 * tree and hands the root to bind. bind looks up each child by id in field order, stops at the
 * first missing one and throws with its name, or otherwise builds the binding through the private
 * constructor. Callers reach the children only through the public final fields, which are set once
 * in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class NewsFirstParagraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionMore;

  @NonNull
  public final AppCompatTextView paragraph;

  @NonNull
  public final AppCompatTextView loadingText;

  @NonNull
  public final ShapeableImageView expandIcon;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout flyMediaContainer;

  @NonNull
  public final ShapeableImageView mediaIcon;

  @NonNull
  public final AppCompatTextView mediaName;

  @NonNull
  public final AppCompatTextView followButton;

  @NonNull
  public final ShapeableImageView layoutImage;

  /**
   * The loading id is also used in layout_news_content, where it is bound as a plain View. Each
   * bind searches only its own tree, so the two layouts do not clash.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * Private, with the twelve child parameters in field order. Four ShapeableImageViews and four
   * AppCompatTextViews share types, so bind's positional call must keep this order or views land
   * in the wrong fields without a compile error.
   */
  private NewsFirstParagraphBinding(@NonNull ConstraintLayout rootView, @NonNull View actionMore, @NonNull AppCompatTextView paragraph, @NonNull AppCompatTextView loadingText, @NonNull ShapeableImageView expandIcon, @NonNull LottieAnimationView lottieView, @NonNull FrameLayout flyMediaContainer, @NonNull ShapeableImageView mediaIcon, @NonNull AppCompatTextView mediaName, @NonNull AppCompatTextView followButton, @NonNull ShapeableImageView layoutImage, @NonNull ProgressBar loading, @NonNull ShapeableImageView coverImage) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.paragraph = paragraph;
    this.loadingText = loadingText;
    this.expandIcon = expandIcon;
    this.lottieView = lottieView;
    this.flyMediaContainer = flyMediaContainer;
    this.mediaIcon = mediaIcon;
    this.mediaName = mediaName;
    this.followButton = followButton;
    this.layoutImage = layoutImage;
    this.loading = loading;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFirstParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFirstParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params. The manual addView keeps the return value the
    // inflated root, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_news_first_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFirstParagraphBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the twelve lookups, so a break names the first missing view in
    // field order. For example, with media_name and cover_image both absent, media_name is
    // reported.
    missingId: {
      id = R.id.action_more;
      View actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.paragraph;
      AppCompatTextView paragraph = ViewBindings.findChildViewById(rootView, id);
      if (paragraph == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ShapeableImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      // The generic lookup is cast to LottieAnimationView at this assignment, so a view with this
      // id of another type throws ClassCastException instead of breaking.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.fly_media_container;
      FrameLayout flyMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flyMediaContainer == null) {
        break missingId;
      }

      id = R.id.media_icon;
      ShapeableImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_name;
      AppCompatTextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.follow_button;
      AppCompatTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ShapeableImageView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Every lookup succeeded; a root that is not a ConstraintLayout still fails this cast.
      return new NewsFirstParagraphBinding((ConstraintLayout) rootView, actionMore, paragraph, loadingText, expandIcon, lottieView, flyMediaContainer, mediaIcon, mediaName, followButton, layoutImage, loading, coverImage);
    }
    // The message carries the resource name of the id at which the block broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
