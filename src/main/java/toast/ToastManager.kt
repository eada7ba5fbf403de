/*
 * Shows toasts through one shared strategy, always on the main thread: a call already on the main
 * looper shows at once, and others are posted to a main-looper Handler. Resource ids are turned
 * into text first.
 */
package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.telrenia.android.localnews.NewsApplication

/**
 * The app's toasts, shown on the main thread through one strategy.
 */
object ToastManager {
    val application: Application
        get() = NewsApplication.helper.getApplication()

    val strategy = ToastStrategy()

    private val handler = Handler(Looper.getMainLooper())

    fun showResource(resId: Int) {
        showText(application.getString(resId))
    }

    fun showText(text: CharSequence?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            strategy.show(text)
        } else {
            handler.post { strategy.show(text) }
        }
    }
}
