/*
 * Wraps a single view that is itself the root, with kind telling getRoot which type to cast it to.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SwitchableViewBinding implements ViewBinding {
    // 0: the root is a TextView, otherwise a LinearLayout
    public final int kind;
    public final View view;

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                // If kind is 0 but the view is not a TextView, this cast throws
                // ClassCastException; any other kind needs a LinearLayout.
                return (TextView) this.view;
            default:
                return (LinearLayout) this.view;
        }
    }

    public SwitchableViewBinding(View view, int i) {
        this.kind = i;
        this.view = view;
    }
}
