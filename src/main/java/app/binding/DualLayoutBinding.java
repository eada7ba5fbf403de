/*
 * Wraps a ConstraintLayout root with two untyped extra values and a caller-chosen kind; getRoot
 * goes through getRootLayout, and every kind returns the same root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
    /**
     * Typed as Object, so the code that built the binding decides what first and second hold and
     * must cast them back itself.
     */
    public final Object first;
    public final int kind;
    public final ConstraintLayout root;
    public final Object second;

    public final ConstraintLayout getRootLayout() {
        switch (this.kind) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            default:
                return this.root;
        }
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    public DualLayoutBinding(ConstraintLayout root, Object first, Object second, int i) {
        this.kind = i;
        this.root = root;
        this.first = first;
        this.second = second;
    }
}
