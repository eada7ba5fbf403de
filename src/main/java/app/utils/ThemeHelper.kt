package app.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color

/**
 * Text colours for the app's custom notification layouts, taken from the system notification
 * text appearances, so they stay readable while the system is in night mode.
 */
object ThemeHelper {

    class ThemeColors(val primaryColor: Int, val secondaryColor: Int) {
        val titleColor: Int get() = primaryColor
        val contentColor: Int get() = secondaryColor
        val textColor: Int get() = primaryColor
    }

    /**
     * The system (not the app's own day/night setting) is in night mode.
     */
    fun isNightMode(): Boolean =
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    fun isDarkMode(): Boolean = isNightMode()

    fun needsCustomColor(): Boolean = isNightMode()

    fun isCustomThemeEnabled(): Boolean = isNightMode()

    fun from(context: Context): ThemeColors = ThemeColors(
        textColorOf(context, android.R.style.TextAppearance_Material_Notification_Title, Color.WHITE),
        textColorOf(context, android.R.style.TextAppearance_Material_Notification, Color.LTGRAY)
    )

    fun getThemeColors(context: Context): ThemeColors = from(context)

    fun getColors(context: Context): ThemeColors = from(context)

    private fun textColorOf(context: Context, style: Int, fallback: Int): Int {
        val array = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.textColor))
        try {
            return array.getColor(0, fallback)
        } finally {
            array.recycle()
        }
    }
}
