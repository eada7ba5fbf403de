/*
 * Visibility shorthands; gone() also frees the view's layout space.
 */
package app.utils

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
