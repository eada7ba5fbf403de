/*
 * A callback that opens the location settings screen from the feed's host activity, passing 1.
 */
package app.home.news

import com.telrenia.android.localnews.ui.settings.LocationActivity

class OpenLocationAction(private val fragment: NewsFeedFragment) : () -> Unit {
    override fun invoke() {
        LocationActivity.start(fragment.requireActivity(), 1)
    }
}
