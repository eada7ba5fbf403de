/*
 * Passes the news id and edition type to updateNewsShown.
 */
package app.home

internal suspend fun NewsViewModel.markNewsShown(newsId: Long, editionType: Int) {
    newsRepository.updateNewsShown(newsId, editionType)
}
