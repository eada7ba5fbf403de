/*
 * Invoking this callback asks the fragment's adapter, if one is set, to show recommend lines.
 */
package app.newsdetail2

internal class DisposeWebCallback(
    private val fragment: NewsContentWebFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.adapter?.showRecommendLines()
    }
}
