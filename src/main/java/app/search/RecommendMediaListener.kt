/*
 * Forwards each string result to the fragment's view model via submitRecommendMedia.
 */
package app.search

import app.menu.StringResultListener

class RecommendMediaListener(val fragment: SearchMediasFragment) :
    StringResultListener {

    override fun onResult(result: String) {
        fragment.viewModel.submitRecommendMedia(result)
    }
}
