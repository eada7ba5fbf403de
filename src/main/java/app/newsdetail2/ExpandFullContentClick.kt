/*
 * Clicking expands the folded article: marks the web view fully expanded, restores its folded
 * scroll offset, resets the outer scroll and hides the expand control.
 */
package app.newsdetail2

import android.view.View
import app.binding.NewsContentBinding

class ExpandFullContentClick(private val binding: NewsContentBinding) :
    kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    override fun invoke(p1: View) {
        binding.webView.isFullContentExpanded = true
        binding.webView.scrollTo(0, binding.webView.foldedScrollY)
        binding.scrollView.scrollTo(0, 0)
        binding.fullExpandContent.visibility = View.GONE
    }
}
