/*
 * Declares suspend calls to insert a TopicNews list, delete all entries and read them back.
 */
package app.news.db

import com.telrenia.android.localnews.model.TopicNews

interface TopicNewsDao {

    suspend fun insertTopicNews(newslist: List<TopicNews>)

    suspend fun deleteAllTopicNews()

    suspend fun getTopicNews(): MutableList<TopicNews>
}
