package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.en.R;
import androidx.viewbinding.ViewBindings;

public final class NewsHintHeaderBinding implements ViewBinding {
  // 0 when the root is a LinearLayout, otherwise a ConstraintLayout
  public final int rootType;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final TextView hintContent;

  // The root again, under the name the header holder uses.
  @NonNull
  public final ViewGroup group;

  @NonNull
  public static NewsHintHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.news_hint_header, parent, false);
    int id;
    missingId: {
      id = R.id.hint_content;
      // hint_content must be a TextView.
      TextView hintContent = (TextView) ViewBindings.findChildViewById(root, id);
      if (hintContent == null) {
        break missingId;
      }

      // inflate always passes rootType 1, so getRoot() takes the ConstraintLayout branch; the layout
      // root must be a ConstraintLayout or this cast throws.
      return new NewsHintHeaderBinding((ConstraintLayout) root, hintContent, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // The cast must match the stored root; a rootType that disagrees with the actual root class
    // throws ClassCastException.
    switch (rootType) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public NewsHintHeaderBinding(@NonNull ViewGroup rootView, @NonNull TextView hintContent,
      int rootType) {
    this.rootType = rootType;
    this.rootView = rootView;
    this.hintContent = hintContent;
    this.group = rootView;
  }
}
