package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.SafeShapeImageView;

/**
 * One shaped image under a LinearLayout root; getRoot() returns the LinearLayout for attaching to a
 * parent.
 */
public final class SafeShapeImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SafeShapeImageView image;

  public SafeShapeImageBinding(@NonNull LinearLayout rootView,
      @NonNull SafeShapeImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
