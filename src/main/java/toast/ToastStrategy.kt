package toast

import android.widget.Toast
import toaststyle.OffsetToastStyle

/**
 * Shows toasts in the style last set; a new toast replaces the one still showing.
 */
class ToastStrategy {
    var style: OffsetToastStyle? = null
    private var current: Toast? = null

    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            return
        }
        current?.cancel()
        val toast = Toast.makeText(ToastManager.application, text, Toast.LENGTH_SHORT)
        style?.apply(toast)
        current = toast
        toast.show()
    }
}
