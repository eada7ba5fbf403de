/*
 * Fetches a news item by id and posts it to newsDetailLiveData.
 */
package app.home

internal suspend fun NewsViewModel.loadDeepLinkNews(newsId: Long) {
    val news = newsRepository.getNewsByNewsId(newsId)
    newsDetailLiveData.postValue(news)
}
