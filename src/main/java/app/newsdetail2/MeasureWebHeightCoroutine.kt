/*
 * Measures the fragment's web view with zero, unspecified size specs and keeps its resulting
 * height in measureWebViewContentHeight; nothing happens when the binding is null.
 */
package app.newsdetail2

import app.binding.NewsContentBinding

internal class MeasureWebHeightCoroutine(
    private val fragment: NewsContentWebFragment,
) {

    suspend operator fun invoke() {
        val binding = fragment.binding as NewsContentBinding?
        if (binding != null) {
            with(binding.webView) {
                this.measure(0, 0)
                val viewHeight = this.measuredHeight
                measureWebViewContentHeight = viewHeight
            }
        }
    }
}
