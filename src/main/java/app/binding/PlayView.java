/*
 * Binds the layout_voice_player layout, whose root must be a LinearLayout, to three required
 * children. inflate builds the tree without attaching, adds it to a parent only on request, and
 * passes the root to bind; bind finds the children in order and throws a NullPointerException
 * naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

/**
 * Voice news player bar: play button, seek bar in seconds and the "mm:ss/mm:ss" time text.
 */
public final class PlayView implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playButton;

  /**
   * Typed as SeekBar, so a view with this ID but of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so a PlayView exists only after bind has found every child.
   */
  private PlayView(@NonNull LinearLayout rootView, @NonNull ImageView playButton,
      @NonNull SeekBar progressBar, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the root itself is returned; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_voice_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayView bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      return new PlayView((LinearLayout) rootView, playButton, progressBar, timeText);
    }
    // id still holds the first ID that was not found, for example time_text when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
