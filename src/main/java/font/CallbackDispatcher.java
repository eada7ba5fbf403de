/*
 * Posts a typeface lookup result to the font request callback through the given handler, so the
 * callback runs on that handler's thread.
 */
package font;

import android.graphics.Typeface;
import android.os.Handler;

import fontrequest.FontRequestCallback;

public final class CallbackDispatcher {
    public final FontRequestCallback callback;
    public final Handler handler;

    public CallbackDispatcher(FontRequestCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void dispatchResult(FontLoader.TypefaceResult result) {
        int i = result.resultCode;
        // A result code of 0 means success and posts the typeface; any other code, say 3, posts a
        // failure that carries that 3.
        if ((i == 0 ? 1 : 0) != 0) {
            Typeface typeface = result.typeface;
            FontRequestCallback callback = this.callback;
            this.handler.post(new TypefaceResultRunnable(callback, typeface));
            return;
        }
        FontRequestCallback callback = this.callback;
        this.handler.post(new ErrorResultRunnable(callback, i));
    }
}
