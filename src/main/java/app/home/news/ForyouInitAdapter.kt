package app.home.news

/**
 * Holds no state, so any instance behaves the same.
 */
class ForyouInitAdapter {
    // Nothing to do when the adapter is set up.
    suspend operator fun invoke() {
    }
}
