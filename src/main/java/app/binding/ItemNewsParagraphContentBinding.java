/*
 * Wraps a paragraph row whose root is either a bare TextView or a ConstraintLayout that holds one.
 * inflate builds the TextView form from item_news_paragraph_content, and SwitchingField tells
 * getRoot which field to return.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.en.R;

public final class ItemNewsParagraphContentBinding implements ViewBinding {
  public final int SwitchingField;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View rootView;

  public ItemNewsParagraphContentBinding(@NonNull TextView textView,
      @NonNull TextView rootView) {
    this.SwitchingField = 1;
    this.textView = textView;
    this.rootView = rootView;
  }

  @NonNull
  public static ItemNewsParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_news_paragraph_content, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root is itself the text view, so it is passed as both textView and rootView.
    TextView textView;
    textView = (TextView) rootView;

    // Uses the TextView constructor, which sets SwitchingField to 1, so getRoot returns textView.
    return new ItemNewsParagraphContentBinding(textView, textView);
  }

  @Override
  @NonNull
  public View getRoot() {
    // 0 comes only from the ConstraintLayout constructor; every other value falls to the default
    // and returns textView.
    switch (this.SwitchingField) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return textView;
    }
  }

  public ItemNewsParagraphContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView) {
    this.SwitchingField = 0;
    this.rootView = rootView;
    this.textView = textView;
  }
}
