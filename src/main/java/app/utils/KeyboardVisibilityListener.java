/*
 * On each global layout pass, measures how much of the watcher's root view lies below the visible
 * window frame and stores the frame bottom on the watcher. It then reports that covered height and
 * a shown flag to the watcher's callback, if one is set.
 */
package app.utils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardVisibilityWatcher watcher;

    public KeyboardVisibilityListener(KeyboardVisibilityWatcher keyboardVisibilityWatcher) {
        this.watcher = keyboardVisibilityWatcher;
    }

    // The keyboard counts as shown when it covers more than 15% of the root view height.
    @Override
    public final void onGlobalLayout() {
        KeyboardVisibilityWatcher keyboardVisibilityWatcher = this.watcher;
        Intrinsics.checkNotNullParameter(keyboardVisibilityWatcher, "this$0");
        Rect rect = new Rect();
        keyboardVisibilityWatcher.getView().getWindowVisibleDisplayFrame(rect);
        int height = keyboardVisibilityWatcher.getView().getRootView().getHeight();
        // The last height is stored before the callback runs, so the callback already sees the new
        // frame bottom.
        keyboardVisibilityWatcher.setLastHeight(rect.bottom);
        // The hidden height: a root of 2000 and a frame bottom of 1200 give 800.
        int i = height - rect.bottom;
        // With those numbers 800 > 300 (15% of 2000), so the flag is true; a 100-pixel bar at the
        // bottom stays under the threshold.
        boolean z = ((float) height) * 0.15f < ((float) i);
        Function2 onKeyboardChange = keyboardVisibilityWatcher.getOnVisibilityChanged();
        if (onKeyboardChange != null) {
            onKeyboardChange.invoke(Integer.valueOf(i), Boolean.valueOf(z));
        }
    }
}
