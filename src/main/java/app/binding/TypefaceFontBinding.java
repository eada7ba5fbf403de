/*
 * Inflates the typeface font dialog layout and binds its divider and TypeFaceFontView under a
 * ConstraintLayout root. The one-argument inflate forwards with no parent; the three-argument form
 * inflates, adds the root to parent only if asked, and passes it to bind, which looks up divider
 * and then font_view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.en.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.widget.TypeFaceFontView;

public final class TypefaceFontBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final TypeFaceFontView fontView;

    public TypefaceFontBinding(ConstraintLayout root, View divider, TypeFaceFontView fontView) {
        this.root = root;
        this.divider = divider;
        this.fontView = fontView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static TypefaceFontBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static TypefaceFontBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so attachment happens only through the addView below,
      // which needs a non-null parent.
      View root = inflater.inflate(R.layout.dialog_typeface_font, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static TypefaceFontBinding bind(@NonNull View rootView) {
      int id;
      // id is updated before each lookup, so a layout holding divider but not font_view ends in a
      // message naming font_view.
      missingId: {
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.font_view;
        TypeFaceFontView fontView = ViewBindings.findChildViewById(rootView, id);
        if (fontView == null) {
          break missingId;
        }

        // rootView must be a ConstraintLayout for this cast.
        return new TypefaceFontBinding((ConstraintLayout) rootView, divider, fontView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
