/*
 * Delivers a font lookup failure code to the font callback held by the request callback adapter,
 * when it runs on the handler it was posted to.
 */
package font;

import fontrequest.FontRequestCallback;
import resources.ResourcesHelper;
import typeface.TypefaceHelper;

public final class ErrorResultRunnable implements Runnable {
    public final FontRequestCallback callback;
    public final int resultCode;

    @Override
    public final void run() {
        FontRequestCallback callback = this.callback;
        int i = this.resultCode;
        // The callback must be that adapter type, or this cast throws ClassCastException.
        ResourcesHelper.FontCallback fontCallback = ((TypefaceHelper.CallbackAdapter) callback).fontCallback;
        // If no font callback is set, the failure is dropped.
        if (fontCallback != null) {
            fontCallback.onFontRetrievalFailed(i);
        }
    }

    public ErrorResultRunnable(FontRequestCallback callback, int i) {
        this.callback = callback;
        this.resultCode = i;
    }
}
