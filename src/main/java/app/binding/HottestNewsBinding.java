package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class HottestNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView publishTime;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView newsTitle;

  @NonNull
  public final View newsImageView;

  @NonNull
  public final ShapeableImageView imageTop1;

  @NonNull
  public final View withoutImageTop1;

  @NonNull
  public final AppCompatImageView imgVideo;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final ShapeableImageView newsImageTop;

  @NonNull
  public final ShapeableImageView sourceIcon;

  @NonNull
  public final AppCompatTextView sourceName;

  @NonNull
  public final FrameLayout voiceView;

  private HottestNewsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView publishTime, @NonNull View line, @NonNull AppCompatTextView newsTitle, @NonNull View newsImageView, @NonNull ShapeableImageView imageTop1, @NonNull View withoutImageTop1, @NonNull AppCompatImageView imgVideo, @NonNull ShapeableImageView newsImage, @NonNull ShapeableImageView newsImageTop, @NonNull ShapeableImageView sourceIcon, @NonNull AppCompatTextView sourceName, @NonNull FrameLayout voiceView) {
    this.rootView = rootView;
    this.publishTime = publishTime;
    this.line = line;
    this.newsTitle = newsTitle;
    this.newsImageView = newsImageView;
    this.imageTop1 = imageTop1;
    this.withoutImageTop1 = withoutImageTop1;
    this.imgVideo = imgVideo;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.voiceView = voiceView;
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
    View root = inflater.inflate(R.layout.item_hottest_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HottestNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.publish_time;
      AppCompatTextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.news_title;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.news_image_view;
      View newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.image_top1;
      ShapeableImageView imageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTop1 == null) {
        break missingId;
      }

      id = R.id.without_image_top1;
      View withoutImageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (withoutImageTop1 == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ShapeableImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      AppCompatTextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.voice_view;
      FrameLayout voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      return new HottestNewsBinding((ConstraintLayout) rootView, publishTime, line, newsTitle, newsImageView, imageTop1, withoutImageTop1, imgVideo, newsImage, newsImageTop, sourceIcon, sourceName, voiceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
