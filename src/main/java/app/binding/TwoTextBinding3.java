/*
 * Binding for the location guide dialog. inflate builds the layout and optionally attaches it, and
 * bind finds subtitle_text and then title_text under a ConstraintLayout root, throwing with the
 * resource name of the missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.en.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public TwoTextBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so the inflated root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.dialog_location_guide, parent, false);
    // A null parent here throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding3 bind(@NonNull View rootView) {
    int id;
    // The first failed lookup exits the block with id naming that view; if subtitle_text is
    // missing, title_text is never looked up.
    missingId: {
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new TwoTextBinding3((ConstraintLayout) rootView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
