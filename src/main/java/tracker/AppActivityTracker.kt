package tracker

/** Set when the home feed should reload the next time MainActivity gets an intent. */
object AppActivityTracker {
    @JvmStatic
    var needRefresh = false
}
