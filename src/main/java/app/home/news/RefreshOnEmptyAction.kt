/*
 * When invoked, calls loadLocalNews with 1 unless NewsViewUtils flags a duplicate tap.
 */
package app.home.news

import qe.LocalNewsFragment
import app.utils.NewsViewUtils

class RefreshOnEmptyAction (private val activity: LocalNewsFragment) : () -> Unit {
    override operator fun invoke() {
        if (!NewsViewUtils.isDuplicateTap()) {
            activity.viewModel.loadLocalNews(1)
        }
    }
}
