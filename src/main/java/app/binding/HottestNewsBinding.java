/*
 * Gives typed access to ten child views of the item_hottest_news tree. inflate builds the tree and
 * passes it to bind, which checks each id in field order and either constructs the binding or
 * throws, naming the first id it could not find. Every view bind looks up becomes a field, so the
 * layout, the lookups and the constructor's parameter list must change together.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class HottestNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageTop1;

  @NonNull
  public final AppCompatImageView imgVideo;

  /**
   * Typed as plain View, so a widget of any class with the id line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final FrameLayout newsImageView;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final ShapeableImageView sourceIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final AppCompatImageView withoutImageTop1;

  /**
   * Public and unchecked: it stores the arguments as given, so only bind ensures that each view
   * was found under rootView.
   */
  public HottestNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageTop1, @NonNull AppCompatImageView imgVideo,
      @NonNull View line, @NonNull ShapeableImageView newsImage,
      @NonNull FrameLayout newsImageView, @NonNull TextView newsTitle,
      @NonNull TextView publishTime, @NonNull ShapeableImageView sourceIcon,
      @NonNull TextView sourceName, @NonNull AppCompatImageView withoutImageTop1) {
    this.rootView = rootView;
    this.imageTop1 = imageTop1;
    this.imgVideo = imgVideo;
    this.line = line;
    this.newsImage = newsImage;
    this.newsImageView = newsImageView;
    this.newsTitle = newsTitle;
    this.publishTime = publishTime;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.withoutImageTop1 = withoutImageTop1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HottestNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HottestNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so this call returns the layout
    // root and bind searches the right tree.
    View root = inflater.inflate(R.layout.item_hottest_news, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HottestNewsBinding bind(@NonNull View rootView) {
    int id;
    // The first null result ends the block, with id still holding that lookup's id.
    missingId: {
      id = R.id.image_top1;
      AppCompatImageView imageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTop1 == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.news_image;
      // findChildViewById is generic, so this assignment casts; a view of another class under
      // news_image throws ClassCastException here instead of breaking out.
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_view;
      FrameLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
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

      id = R.id.without_image_top1;
      AppCompatImageView withoutImageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (withoutImageTop1 == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root itself must be a ConstraintLayout or this cast throws.
      return new HottestNewsBinding((ConstraintLayout) rootView, imageTop1, imgVideo, line,
          newsImage, newsImageView, newsTitle, publishTime, sourceIcon, sourceName,
          withoutImageTop1);
    }
    // Resolves the failing id to its package-qualified resource name; for example, a missing
    // source_name puts that entry's name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
