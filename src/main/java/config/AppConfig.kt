package config

import android.app.Application

/**
 * The app's runtime settings object, handed over at startup; it carries no values of its own.
 */
class AppConfig

/**
 * Holds the application and its AppConfig once NewsApplication has set them.
 */
object AppConfigHolder {
    var application: Application? = null
    var config: AppConfig? = null
    var initialized = false
}
