/*
 * Holds one category's news list together with its paging and display state: the loadKey offset,
 * whether more pages exist, empty or no-network flags, a refresh flag, a priority and a position.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

data class NewsGroup(val category: NewsCategory, var news: List<News>) {
    var priority: Int = 0
    /**
     * 分页加载的偏移
     * */
    var loadKey: Int = 1
    /**
     * 是否还有下一页
     * */
    var hasNextPage: Boolean = true
    /**
     * 当前的空布局标识
     * */
    var noData: Boolean = false
    var noNetWork: Boolean = false
    /**
     * 是否需要刷新
     * */
    var notifyChange: Boolean = true
    /**
     * 位置信息
     * */
    var position: Int = 0

    override fun toString(): String {
        // Prints only the size of news rather than every item, keeping log output short.
        return "NewsGroup(category=$category, loadKey=$loadKey, notifyChange=$notifyChange, position=$position, news=${news.size} ) "
    }

    /**
     * Equality compares only category and the news list, so two groups that differ only in
     * loadKey, flags, priority or position still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsGroup) return false

        if (category != other.category) return false
        if (news != other.news) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal groups share a hash; reassigning
     * news changes it.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + news.hashCode()
        return result
    }
}
