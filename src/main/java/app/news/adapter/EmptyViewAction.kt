/*
 * Provides a shared view callback, EMPTY, that casts its argument to View and does nothing else.
 */
package app.news.adapter

import android.view.View
import kotlin.jvm.internal.Lambda

class EmptyViewAction : Lambda<Unit>(1), (View?) -> Unit {

    companion object {
        @JvmField
        val EMPTY = EmptyViewAction()
    }

    override fun invoke(p1: View?) {
        p1 as View
    }
}
