/*
 * Wraps the item_preference_unchecked layout in typed fields. It expects the same three child ids
 * as the checked variant and resolves them once in bind. The root and those children are then
 * handed out through one immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ItemPreferenceUncheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView checkedList;

  @NonNull
  public final View uncheckInterest;

  @NonNull
  public final RecyclerView second;

  private ItemPreferenceUncheckedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView checkedList, @NonNull View uncheckInterest, @NonNull RecyclerView second) {
    this.rootView = rootView;
    this.checkedList = checkedList;
    this.uncheckInterest = uncheckInterest;
    this.second = second;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceUncheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceUncheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false attaches nothing but lets the parent build the root's layout
    // parameters. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_preference_unchecked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferenceUncheckedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that child's id, so only the first
    // missing one is reported.
    missingId: {
      id = R.id.checked_list;
      RecyclerView checkedList = ViewBindings.findChildViewById(rootView, id);
      if (checkedList == null) {
        break missingId;
      }

      id = R.id.uncheck_interest;
      View uncheckInterest = ViewBindings.findChildViewById(rootView, id);
      if (uncheckInterest == null) {
        break missingId;
      }

      id = R.id.second;
      RecyclerView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws if the layout root is not a
      // ConstraintLayout.
      return new ItemPreferenceUncheckedBinding((ConstraintLayout) rootView, checkedList, uncheckInterest, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raising a NullPointerException here makes a layout lacking a required id fail at bind time,
    // instead of returning a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
