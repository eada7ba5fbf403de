package app.mocklocation

import android.app.Activity
import android.view.View

/** Closes the guide screen on a tap; type tells the guides apart. */
class DismissClickListener(private val activity: Activity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
