/*
 * Holds a ConstraintLayout with an image view and a text view, plus a SwitchingField chosen by the
 * caller. getRoot delegates to getLayout, and in both methods every value of SwitchingField
 * returns layoutRoot, so the field is stored but does not change which view comes back.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableLayoutBinding implements ViewBinding {
  public final int SwitchingField;
  @NonNull
  public final ConstraintLayout layoutRoot;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final TextView textView;

  /**
   * switchingField is stored as given with no range check, so any int is accepted.
   */
  public SwitchableLayoutBinding(@NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatImageView imageView, @NonNull TextView textView, int switchingField) {
    this.SwitchingField = switchingField;
    this.layoutRoot = layoutRoot;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    switch (this.SwitchingField) {
      case 0:
        return this.layoutRoot;
      default:
        return this.layoutRoot;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (this.SwitchingField) {
      case 0:
        return getLayout();
      default:
        return getLayout();
    }
  }
}
