/*
 * Pairs a LinearLayout, returned by getRoot, with a ConstraintLayout held in content; both are
 * stored as the caller passes them, and no lookup happens.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {
    public final LinearLayout linearLayout;
    public final ConstraintLayout content;

    public LinearContainerBinding(LinearLayout linearLayout, ConstraintLayout content) {
        this.linearLayout = linearLayout;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return this.linearLayout;
    }
}
