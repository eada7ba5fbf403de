/*
 * A (View) -> Unit whose invoke ignores the view and does nothing.
 */
package app.news.adapter

import android.view.View

object EmptyViewAction2 : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
