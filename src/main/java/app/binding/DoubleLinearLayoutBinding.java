package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import b2.a_2;

public final class DoubleLinearLayoutBinding implements a_2 {
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    public DoubleLinearLayoutBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
    }

    // Root view of this layout.
    @Override
    public final View b() {
        // There is no separate root field, so the left layout is returned as the root.
        return this.leftLayout;
    }
}
