package config

/**
 * Whether Remote Config has been set up in this process; DelayedInitTask sets it once.
 */
object RemoteConfigInit {
    @Volatile
    var initialized = false
}
