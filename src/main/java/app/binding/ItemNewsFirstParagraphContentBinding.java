/*
 * Binds the item_news_first_paragraph_content layout, exposing its ConstraintLayout root and
 * seventeen child views. Among them are title, time, source and content text views, an image, a
 * CircularProgressIndicator, a LottieAnimationView and FrameLayout containers for media and voice.
 * The inflate overloads create the tree and delegate to bind, which looks up every child by id in
 * declaration order; the first one missing aborts with a NullPointerException naming it. The
 * constructor is public, so a binding can also be built directly from views the caller already
 * holds, bypassing those lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.SafeShapeImageView;

public final class ItemNewsFirstParagraphContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionFollow;

  @NonNull
  public final ConstraintLayout actionMore;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final TextView expandName;

  /**
   * flyMediaContainer and voiceViewContainer are FrameLayouts with no fields here for any
   * children, so anything they host must be reached through the container itself.
   */
  @NonNull
  public final FrameLayout flyMediaContainer;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final View line;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView newTime;

  @NonNull
  public final TextView newsContent;

  /**
   * SafeShapeImageView is a custom class; bind requires the view with id news_image to be one, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SafeShapeImageView newsImage;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ShapeableImageView sourceIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final View splitLine;

  @NonNull
  public final FrameLayout voiceViewContainer;

  /**
   * Direct construction skips bind's null checks, so the caller must pass eighteen non-null views
   * from one tree in exactly this parameter order. Many of them share the TextView or View type,
   * so a swapped argument still compiles.
   */
  public ItemNewsFirstParagraphContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionFollow, @NonNull ConstraintLayout actionMore, @NonNull AppCompatImageView expandIcon, @NonNull TextView expandName, @NonNull FrameLayout flyMediaContainer, @NonNull ConstraintLayout layoutImage, @NonNull View line, @NonNull CircularProgressIndicator loading, @NonNull LottieAnimationView lottieView, @NonNull TextView newTime, @NonNull TextView newsContent, @NonNull SafeShapeImageView newsImage, @NonNull TextView newsTitle, @NonNull ShapeableImageView sourceIcon, @NonNull TextView sourceName, @NonNull View splitLine, @NonNull FrameLayout voiceViewContainer) {
    this.rootView = rootView;
    this.actionFollow = actionFollow;
    this.actionMore = actionMore;
    this.expandIcon = expandIcon;
    this.expandName = expandName;
    this.flyMediaContainer = flyMediaContainer;
    this.layoutImage = layoutImage;
    this.line = line;
    this.loading = loading;
    this.lottieView = lottieView;
    this.newTime = newTime;
    this.newsContent = newsContent;
    this.newsImage = newsImage;
    this.newsTitle = newsTitle;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.splitLine = splitLine;
    this.voiceViewContainer = voiceViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsFirstParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsFirstParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the item root, which bind needs. When
    // attachToParent is true, addView attaches the root instead, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_news_first_paragraph_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsFirstParagraphContentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so any break leaves it holding the first missing id. For
    // example, if loading is absent, the search ends there and lottie_view and every later id are
    // never checked.
    missingId: {
      id = R.id.action_follow;
      TextView actionFollow = ViewBindings.findChildViewById(rootView, id);
      if (actionFollow == null) {
        break missingId;
      }

      id = R.id.action_more;
      ConstraintLayout actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expand_name;
      TextView expandName = ViewBindings.findChildViewById(rootView, id);
      if (expandName == null) {
        break missingId;
      }

      id = R.id.fly_media_container;
      FrameLayout flyMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flyMediaContainer == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.new_time;
      TextView newTime = ViewBindings.findChildViewById(rootView, id);
      if (newTime == null) {
        break missingId;
      }

      id = R.id.news_content;
      TextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_image;
      SafeShapeImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ShapeableImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.voice_view_container;
      FrameLayout voiceViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceViewContainer == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemNewsFirstParagraphContentBinding((ConstraintLayout) rootView, actionFollow, actionMore, expandIcon, expandName, flyMediaContainer, layoutImage, line, loading, lottieView, newTime, newsContent, newsImage, newsTitle, sourceIcon, sourceName, splitLine, voiceViewContainer);
    }
    // Resolves the numeric id to its full resource name so the message identifies the missing
    // view. Only the first gap is reported, even if several ids are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
