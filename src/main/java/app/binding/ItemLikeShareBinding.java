/*
 * Serves two row shapes through one type. One is a LinearLayout-rooted row with an image action
 * and a progress bar. The other is a ConstraintLayout-rooted row with a LikeShareView, text views
 * and a RecyclerView. Each constructor records its shape in SwitchingField, and getRoot uses that
 * value to choose the cast. The fields are typed as plain View or ViewGroup so both shapes fit.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.LikeShareView;

public final class ItemLikeShareBinding implements ViewBinding {
  /**
   * 0 for the LinearLayout constructor and 1 for the ConstraintLayout one; it is set once and read
   * only by getRoot.
   */
  public final int SwitchingField;

  @NonNull
  public final ViewGroup container;

  @NonNull
  public final View actionView;

  @NonNull
  public final View detailText;

  @NonNull
  public final View progressOrText;

  @NonNull
  public final View listView;

  @NonNull
  public final TextView titleText;

  public ItemLikeShareBinding(@NonNull LinearLayout container,
      @NonNull AppCompatImageView actionView, @NonNull LinearLayout detailText,
      @NonNull ProgressBar progressOrText, @NonNull View listView, @NonNull TextView titleText) {
    this.SwitchingField = 0;
    this.container = container;
    this.actionView = actionView;
    this.detailText = detailText;
    this.progressOrText = progressOrText;
    this.listView = listView;
    this.titleText = titleText;
  }

  /**
   * The parameter order differs from the other constructor, so arguments of the same type must be
   * matched by name, not by position.
   */
  public ItemLikeShareBinding(@NonNull ConstraintLayout container, @NonNull TextView titleText,
      @NonNull TextView detailText, @NonNull LikeShareView actionView,
      @NonNull TextView progressOrText, @NonNull RecyclerView listView) {
    this.SwitchingField = 1;
    this.container = container;
    this.titleText = titleText;
    this.detailText = detailText;
    this.actionView = actionView;
    this.progressOrText = progressOrText;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return the same container object; the cast only asserts its class for the
    // recorded shape.
    switch (this.SwitchingField) {
      case 0:
        return (LinearLayout) container;
      default:
        return (ConstraintLayout) container;
    }
  }

}
