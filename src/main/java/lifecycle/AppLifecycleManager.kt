/*
 * Holds the application, its activity callbacks and the state listener in mutable fields.
 */
package lifecycle

import android.app.Application
import appstate.AppStateCallback

class AppLifecycleManager {
    lateinit var application: Application
    var activityCallbacks: ActivityCallbacks? = null
    var stateListener: AppStateCallback? = null
}
