/*
 * Holds a ConstraintLayout root and ten child views for a stat row: a content layout, a title,
 * three icons, two row layouts, and subtitle, time and count texts. The caller finds every view
 * and passes them in constructor order, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemStatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView middleIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  public ItemStatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView middleIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.middleIcon = middleIcon;
    this.rightIcon = rightIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
