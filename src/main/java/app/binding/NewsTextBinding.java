/*
 * Holds a ConstraintLayout root and three TextViews named title, source and time, all passed in by
 * the caller. The class does no inflation or lookup, and getRoot returns the root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class NewsTextBinding implements ViewBinding {
    public final TextView sourceView;
    public final TextView timeView;
    public final ConstraintLayout root;
    public final TextView titleView;

    /**
     * The arguments come in the order title, source, time, which differs from the order in which
     * the fields are declared.
     */
    public NewsTextBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        this.root = constraintLayout;
        this.titleView = textView;
        this.sourceView = textView2;
        this.timeView = textView3;
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.root;
    }
}
