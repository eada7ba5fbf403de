/*
 * Inflates the dialog_recommend_news layout and confirms that eleven children exist, from the
 * close action through the voice layout, before returning a holder that keeps only the
 * ConstraintLayout root. Each lookup runs in a fixed order, and a null result jumps to the shared
 * error path, which throws a NullPointerException naming the failed id. None of the children are
 * stored, so callers that need them must find them under getRoot themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

import androidx.viewbinding.ViewBindings;

public final class DialogRecommendNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the root is kept, and this constructor checks no children, so a direct call skips the
   * checks that inflate performs.
   */
  public DialogRecommendNewsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is never attached during inflation; the caller places it.
    View rootView = inflater.inflate(R.layout.dialog_recommend_news, null, false);
    // Every required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.action_close;
      // The generic lookup is assigned to AppCompatImageView; a view of another class at this id
      // throws ClassCastException.
      AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatImageView imgVideoFlg = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoFlg == null) {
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

      // Reached only when all eleven lookups returned non-null; the root must be a
      // ConstraintLayout.
      return new DialogRecommendNewsBinding((ConstraintLayout) rootView);
    }
    // If, say, barrier returned null, id is R.id.barrier and getResourceName turns it into the
    // full package:id/barrier form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
