package toaststyle

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * Places the toast at the bottom centre, offset pixels above the bottom edge.
 */
class OffsetToastStyle(context: Context, private val offset: Int) {
    fun apply(toast: Toast) {
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
    }
}
