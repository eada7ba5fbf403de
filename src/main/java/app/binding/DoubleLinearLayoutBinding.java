/*
 * Holds two LinearLayouts passed in by the caller and inflates nothing itself; getRoot reports the
 * first one, leftLayout, as the root view.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;


public final class DoubleLinearLayoutBinding implements ViewBinding {
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    public DoubleLinearLayoutBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.leftLayout;
    }
}
