/*
 * Hands a retrieved typeface to the font callback held by the request callback adapter, when it
 * runs on the handler it was posted to.
 */
package font;

import android.graphics.Typeface;

import fontrequest.FontRequestCallback;
import resources.ResourcesHelper;
import typeface.TypefaceHelper;

public final class TypefaceResultRunnable implements Runnable {
    public final FontRequestCallback callback;
    public final Typeface typeface;

    @Override
    public final void run() {
        FontRequestCallback callback = this.callback;
        Typeface retrieved = this.typeface;
        // The callback must be that adapter type, or this cast throws ClassCastException; a null
        // font callback means nothing is delivered.
        ResourcesHelper.FontCallback fontCallback = ((TypefaceHelper.CallbackAdapter) callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontRetrieved(retrieved);
        }
    }

    public TypefaceResultRunnable(FontRequestCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }
}
