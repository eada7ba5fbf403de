/*
 * Suspends on the view model's follow collection, passing null and three zeros.
 */
package app.home

class FollowCollectContinuation(private val viewModel: FollowViewModel) {
    suspend operator fun invoke() {
        viewModel.collectFollow(null, 0, 0, 0)
    }
}
