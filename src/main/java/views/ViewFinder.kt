package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a descendant of a binding root by id, as generated bindings do; null when absent.
 */
object ViewFinder {
    fun <T : View> findChild(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
