package lifecycle

import android.app.Application
import appstate.AppStateCallback

/**
 * The application-wide lifecycle pieces NewsApplication sets up.
 */
object AppComponents {
    lateinit var application: Application
    var lifecycleManager: AppLifecycleManager? = null
    var stateListener: AppStateCallback? = null
}
