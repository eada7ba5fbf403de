package listeners

import android.app.Activity
import android.view.View

/**
 * Closes the screen as the back key would; type names the caller's button.
 */
class BackClickListener(private val activity: Activity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
