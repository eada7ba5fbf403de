package boot

import android.content.Context

/**
 * The first setup step, run from attachBaseContext before the application is created. Nothing in
 * this app has to be ready that early, so it does no work.
 */
object Initializer {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
