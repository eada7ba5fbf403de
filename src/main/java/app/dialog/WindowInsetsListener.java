/*
 * Pads the root view's bottom by the keyboard inset so content sits above the keyboard, and passes
 * the insets on unconsumed.
 */
package app.dialog;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final WindowInsetsListener INSTANCE = new WindowInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View rootView, WindowInsets insets) {
        // Padding is replaced, not added, so it returns to zero when the keyboard hides;
        // WindowInsets.Type requires API 30.
        rootView.setPadding(0, 0, 0, insets.getInsets(WindowInsets.Type.ime()).bottom);
        return insets;
    }
}
