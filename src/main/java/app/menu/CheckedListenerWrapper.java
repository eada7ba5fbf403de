/*
 * Forwards every checked-state change unchanged to the wrapped listener, with the same button and
 * state.
 */
package app.menu;

import android.widget.CompoundButton;

public final class CheckedListenerWrapper implements CompoundButton.OnCheckedChangeListener {

    public final CompoundButton.OnCheckedChangeListener listener;


    public CheckedListenerWrapper(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener listener = this.listener;
        // A null wrapped listener throws NullPointerException on the first state change.
        listener.onCheckedChanged(compoundButton, isChecked);
    }
}
