/*
 * Looks up the media for news.mediaId on the caller's dispatcher. It then switches to the main
 * thread to load the media icon into sourceIcon through the holder's requestManager, using
 * menu_icon_bg as placeholder, and to set sourceName.
 */
package app.news.holder2

import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.newsdetail2.NewsDetailNavigator

class RecommendNewsBindJob(
    private val news: News,
    private val holder: RecommendNewsViewHolder
) {
    suspend fun bind() {
        val media = NewsDetailNavigator.newsRepository.getMediaInfo(news.mediaId)
        withContext(Dispatchers.Main) {
            // A null media result leaves the source icon and name as they were.
            if (media != null) {
                if (holder.context != null) {
                    holder.requestManager.load(media.iconUrl)
                        .placeholder(R.drawable.menu_icon_bg)
                        .into(holder.binding.sourceIcon)
                    holder.binding.sourceName.text = media.mediaName

                }
            }
        }
    }
}
