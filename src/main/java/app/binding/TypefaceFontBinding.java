package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.widget.TypeFaceFontView;

/**
 * Holds a ConstraintLayout root, a divider view and a TypeFaceFontView. Each is set once in the
 * constructor.
 */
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
}
