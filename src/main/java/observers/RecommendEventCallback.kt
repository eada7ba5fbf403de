/*
 * Chooses which popup MainActivity shows for a recommend event; the work runs in the activity's
 * lifecycle scope, and any failure is printed instead of thrown. Non-hot events show the deep-link
 * popup. Hot events with no pending news only set dialogShown. Otherwise the hot-word popup is
 * shown unchanged, or, if its current news is pending, that news is first swapped for a cached
 * local item that is not pending.
 */
package observers

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.RecommendNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class RecommendEventCallback(private val activity: MainActivity) : (RecommendNewsEvent) -> Unit {
    override fun invoke(event: RecommendNewsEvent) {
        activity.run {
            this.lifecycleScope.launch {
                runCatching<Unit> {
                    if (event.isHotNews) {
                        if (viewModel.pendingNews.isEmpty()) {
                            dialogShown = true
                        } else {
                            val container = binding.root
                            // Nothing happens when the popup or its news is null.
                            hotWordPop?.news?.let { news ->
                                if (news.newsId in viewModel.pendingNews) {
                                    // Runs as a separate coroutine with its own runCatching, so a
                                    // failure while reading local news is printed here and not by
                                    // the outer handler.
                                    this@run.lifecycleScope.launch {
                                        runCatching<Unit> {
                                        // The last cached news that is not pending replaces the current one
                                        var replacement: News? = null
                                        viewModel.newsRepository.getLocalNews().forEach { news ->
                                            if (news.newsId !in viewModel.pendingNews) {
                                                replacement = news
                                            }
                                        }
                                        // If every cached item is pending, no popup is shown.
                                        replacement?.let {
                                            hotWordPop?.setNews(it, "Home", null)
                                            hotWordPop?.showPop(container)
                                        }
                                        }.onFailure {
                                            it.printStackTrace()
                                        }
                                    }
                                } else {
                                    hotWordPop?.showPop(container)
                                }
                            }
                        }
                    } else {
                        deepLinkNewsPop?.show(binding.root)
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }
}
