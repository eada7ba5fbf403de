/*
 * When a queued dialog is dismissed, frees DialogQueue for the next one and shows it.
 */
package app.utils

import androidx.fragment.app.FragmentManager
import observers.Dismissible

class FragmentDismissListener(val fragmentManager: FragmentManager) : Dismissible {

    override fun dismiss() {
        DialogQueue.showing = false
        DialogQueue.current = null
        DialogQueue.showNext(fragmentManager)
    }
}
