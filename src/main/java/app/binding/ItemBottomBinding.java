/*
 * Inflates the item_bottom layout against an optional parent without attaching it, and wraps the
 * resulting LinearLayout as the binding root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.en.R;

public final class ItemBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_bottom, parent, false);
    // A null inflation result is reported as a NullPointerException naming rootView instead of
    // surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; the root's class must be LinearLayout.
    return new ItemBottomBinding((LinearLayout) rootView);
  }
}
