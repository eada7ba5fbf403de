package app.dialog

import android.util.TypedValue
import android.view.View

/**
 * Gives the view the theme's ripple as its foreground and runs action on each click.
 */
fun View.rippleClick(action: (View) -> Unit) {
    val outValue = TypedValue()
    if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
        foreground = context.getDrawable(outValue.resourceId)
    }
    setOnClickListener { action(it) }
}
