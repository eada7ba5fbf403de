package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;

/**
 * Holds a ConstraintLayout root and two text views, title and time. b returns the root.
 */
public final class TwoTextBinding implements a_2 {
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
    public final View b() {
        return this.root;
    }
}
