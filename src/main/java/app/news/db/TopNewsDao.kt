/*
 * Declares suspend calls to insert a TopNews list, remove entries and read them back.
 */
package app.news.db

import com.telrenia.android.localnews.model.TopNews

interface TopNewsDao {

    suspend fun insertTopNews(newsList: List<TopNews>)

    suspend fun clearTopNews()

    suspend fun deleteAllTopNews()

    suspend fun getTopNews(): MutableList<TopNews>
}
