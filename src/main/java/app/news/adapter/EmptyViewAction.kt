package app.news.adapter

import android.view.View
import kotlin.jvm.internal.Lambda

class EmptyViewAction : Lambda<Any?>(1), (Any?) -> Any? {

    companion object {
        @JvmField
        val EMPTY = EmptyViewAction()
    }

    /**
     * A shared no-op. The cast only requires the argument to be a View.
     */
    override fun invoke(p1: Any?) {
        p1 as View
    }
}
