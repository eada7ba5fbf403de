/*
 * Binds activity_preference_settings. inflate builds the tree, optionally attaches it and hands it
 * to bind, which looks up bottom_layout and recycler_view under the root. bind can also wrap a
 * tree inflated elsewhere, as long as its root is a ConstraintLayout that holds both IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.en.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerLayoutBinding implements ViewBinding {
    public final LinearLayout bottomLayout;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, RecyclerView recyclerView2) {
        this.root = constraintLayout;
        this.bottomLayout = linearLayout;
        this.recyclerView = recyclerView2;
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach. Attaching is done by hand below, so the view
      // passed to bind is the layout root and not the parent.
      View root = inflater.inflate(R.layout.activity_preference_settings, parent, false);
      // If attachToParent is true, parent must be non-null, because addView is called on it.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block lets each failed lookup jump to the shared error path, with id still
      // naming the view that was not found.
      missingId: {
        id = R.id.bottom_layout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
          break missingId;
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        return new RecyclerLayoutBinding((ConstraintLayout) rootView, bottomLayout, recyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
