/*
 * Acts as a paging source factory: each call asks the media DAO for a pager filtered by the
 * trimmed keyword.
 */
package app.news.repository

import androidx.paging.PagingSource
import com.telrenia.android.localnews.model.NewsMedia

class SearchKeywordQuery(val repositoryImpl: DbNewsRepository, val keyword: String) :
    () -> PagingSource<Int, NewsMedia> {
    override fun invoke(): PagingSource<Int, NewsMedia> {
        // Trimming makes "  abc " and "abc" run the same query.
        return repositoryImpl.db.newsMediaDao().getNewsMediaPager(keyword.trim())
    }

}
