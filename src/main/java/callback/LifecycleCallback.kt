package callback

import android.app.Application

/**
 * An activity lifecycle listener kept in CallbackRegistry; ActivityLifecycleTracker hands every
 * activity event on to each one.
 */
interface LifecycleCallback : Application.ActivityLifecycleCallbacks
