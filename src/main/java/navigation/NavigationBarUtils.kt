package navigation

import android.app.Activity
import android.content.res.Resources

/**
 * Size of the system navigation bar.
 */
object NavigationBarUtils {
    /** Height in pixels of the bottom navigation bar, or 0 when the system reports none. */
    fun getNavigationBarHeight(activity: Activity): Int {
        val id = Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
