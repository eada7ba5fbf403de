/*
 * Binding for a voice news item with the same views as the video item. inflate builds the voice
 * item layout under the given parent without attaching it, and bind resolves hot_comment_view and
 * then line.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.NewsHotCommentView;
import androidx.viewbinding.ViewBindings;

public final class VoiceNewsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewsHotCommentView hotCommentView;

  @NonNull
  public final View line;

  public VoiceNewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsHotCommentView hotCommentView, @NonNull View line) {
    this.rootView = rootView;
    this.hotCommentView = hotCommentView;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the parent only supplies layout parameters and the caller adds the
    // returned root.
    View root = inflater.inflate(R.layout.item_voice_news_style, parent, false);
    return bind(root);
  }

  @NonNull
  public static VoiceNewsItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block and the exception reports its resource name, for
    // example a missing line after hot_comment_view was found.
    missingId: {
      id = R.id.hot_comment_view;
      NewsHotCommentView hotCommentView =
          (NewsHotCommentView) ViewBindings.findChildViewById(rootView, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new VoiceNewsItemBinding((ConstraintLayout) rootView, hotCommentView, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
