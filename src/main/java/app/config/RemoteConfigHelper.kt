package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads Remote Config values; null when Remote Config is not available.
 */
object RemoteConfigHelper {
    fun getString(key: String): String? {
        return try {
            FirebaseRemoteConfig.getInstance().getString(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
