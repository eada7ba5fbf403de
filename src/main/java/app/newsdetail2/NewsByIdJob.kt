/*
 * Loads one news item by id from the local repository and posts it, or null when none exists, to
 * newsLiveData.
 */
package app.newsdetail2

class NewsByIdJob(
    private val viewModel: NewsDetailViewModel,
    private val newsId: Long
)  {
    suspend operator fun invoke() {
        val news = viewModel.dbRepository.getNewsById(newsId)
        news?.run {
            viewModel.newsLiveData.postValue(news)
        } ?: let {
            viewModel.newsLiveData.postValue(null)
        }
    }
}
