/*
 * DiffUtil callback for the mixed news feed that matches items only within the same NewsModel
 * subtype. Article subtypes are matched by newsId and compared through getContentSame. Header,
 * expand and preference rows use their own fields. A content change yields a single string payload
 * instead of null.
 */
package app.news.adapter

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsModel

class NewsDiffCallback : DiffUtil.ItemCallback<NewsModel>() {
    /**
     * Two items count as the same row only when both are the same subtype and share its key. A
     * LocalNewsItem and a CommonNewsItem with equal newsId are still different rows.
     */
    override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        if (oldItem is NewsModel.LocalNewsItem && newItem is NewsModel.LocalNewsItem) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.FollowNewsItem && newItem is NewsModel.FollowNewsItem) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem) {
            // The weather header has no id, so equal weatherInfo serves as its identity, and any
            // unequal weatherInfo makes it a new row.
            return oldItem.weatherInfo == newItem.weatherInfo
        } else if (oldItem is NewsModel.PreferenceNewsItem && newItem is NewsModel.PreferenceNewsItem) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem) {
            return oldItem.groupId == newItem.groupId
        } else if (oldItem is NewsModel.ChangePreferenceItem && newItem is NewsModel.ChangePreferenceItem) {
            return oldItem.desc == newItem.desc
        } else if (oldItem is NewsModel.ForyouNewsItem && newItem is NewsModel.ForyouNewsItem) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.HeadlinesNewsItem && newItem is NewsModel.HeadlinesNewsItem) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.TopicNewsItem && newItem is NewsModel.TopicNewsItem) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem) {
            return newItem.news.newsId == oldItem.news.newsId
        }
        // Mixed subtypes and subtypes not listed above, such as CityHeaderItem, AdItem and
        // HintNoticeItem, land here, so DiffUtil treats each such row as removed and inserted
        // rather than changed.
        return false
    }

    /**
     * Returns null when contents match, else the string payload. RecyclerView hands that payload
     * to onBindViewHolder's payload list, so a bind can tell a partial change from a full one.
     */
    override fun getChangePayload(oldItem: NewsModel, newItem: NewsModel): Any? {
        return if (areContentsTheSame(oldItem, newItem)) {
            null
        } else {
            "changeItem"
        }
    }

    override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        return if (oldItem is NewsModel.LocalNewsItem && newItem is NewsModel.LocalNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.FollowNewsItem && newItem is NewsModel.FollowNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem) {
            oldItem.weatherInfo == newItem.weatherInfo
        } else if (oldItem is NewsModel.CityHeaderItem && newItem is NewsModel.CityHeaderItem) {
            oldItem.list == newItem.list
        } else if (oldItem is NewsModel.PreferenceNewsItem && newItem is NewsModel.PreferenceNewsItem) {
            oldItem.news.getContentSame(newItem.news)
        } else if (oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem) {
            // The expand row compares desc here but groupId for identity, so a desc change within
            // the same group counts as a content change.
            oldItem.desc == newItem.desc
        } else if (oldItem is NewsModel.ChangePreferenceItem && newItem is NewsModel.ChangePreferenceItem) {
            oldItem.desc == newItem.desc
        } else if (oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem) {
            oldItem.id == newItem.id
        } else if (oldItem is NewsModel.ForyouNewsItem && newItem is NewsModel.ForyouNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.HeadlinesNewsItem && newItem is NewsModel.HeadlinesNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.TopicNewsItem && newItem is NewsModel.TopicNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.HintNoticeItem && newItem is NewsModel.HintNoticeItem) {
            // A hint notice has no compared fields, so two hints always count as equal in content.
            true
        } else {
            // Unlisted or mixed pairs report a content change.
            false
        }
    }
}
