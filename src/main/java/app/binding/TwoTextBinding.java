package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * Holds a ConstraintLayout root and two text views, title and time. getRoot returns the root.
 */
public final class TwoTextBinding implements ViewBinding {
    public final TextView timeView;
    public final ConstraintLayout root;
    public final TextView titleView;

    public TwoTextBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.titleView = textView;
        this.timeView = textView2;
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.root;
    }
}
