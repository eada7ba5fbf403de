/*
 * Inflates the layout_recommend_news_pop layout under a FrameLayout root and binds the popup's
 * views: the close card, the video flag image, the news content area, two news images, the title
 * and the voice layout. inflate checks eleven ids in a fixed order, and the first lookup that
 * returns null ends in a NullPointerException naming that id. The barrier, background image, video
 * image and second voice image must exist but are not stored. DialogRecommendNewsBinding checks
 * the same ids, but here the close action is a MaterialCardView and seven children are kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

import androidx.viewbinding.ViewBindings;

public final class RecommendNewsPopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView actionClose;

  /**
   * Filled from the img_video_flg id, not from img_video.
   */
  @NonNull
  public final AppCompatImageView videoFlag;

  @NonNull
  public final ConstraintLayout newsContent;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final ShapeableImageView newsImageTop;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ConstraintLayout voiceLayout;

  public RecommendNewsPopBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView actionClose, @NonNull AppCompatImageView videoFlag,
      @NonNull ConstraintLayout newsContent, @NonNull ShapeableImageView newsImage,
      @NonNull ShapeableImageView newsImageTop, @NonNull TextView newsTitle,
      @NonNull ConstraintLayout voiceLayout) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.videoFlag = videoFlag;
    this.newsContent = newsContent;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendNewsPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the popup view is created detached and without parent layout params.
    View rootView = inflater.inflate(R.layout.layout_recommend_news_pop, null, false);
    // Every required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.action_close;
      MaterialCardView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ShapeableImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.img_video_flg;
      // Stored as videoFlag; the img_video lookup above is only a presence check.
      AppCompatImageView videoFlag = ViewBindings.findChildViewById(rootView, id);
      if (videoFlag == null) {
        break missingId;
      }

      id = R.id.img_voice_2;
      AppCompatImageView imgVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice2 == null) {
        break missingId;
      }

      id = R.id.news_content;
      ConstraintLayout newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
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

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      ConstraintLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a FrameLayout for this
      // cast.
      return new RecommendNewsPopBinding((FrameLayout) rootView, actionClose, videoFlag,
          newsContent, newsImage, newsImageTop, newsTitle, voiceLayout);
    }
    // Example: if news_image_top returns null, id is R.id.news_image_top and the message ends with
    // its package:id/news_image_top name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
