/*
 * Holds a ConstraintLayout root with a divider and an expandable text view; it has no inflate or
 * bind, so callers build it directly from views they have already found.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ExpandableTextView;

public final class ExpandableTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ExpandableTextView expandableText;

  public ExpandableTextBinding2(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ExpandableTextView expandableText) {
    this.rootView = rootView;
    this.divider = divider;
    this.expandableText = expandableText;
  }

  /**
   * Exposes the root as a plain View to meet the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
