/*
 * Supplies the news DAO's paging source for one media id, returned as Any?.
 */
package app.news.repository

class MediaIdSupplier(private val repository: DbNewsRepository, private val mediaId: Int) : () -> Any? {
    override fun invoke() : Any? {
        return repository.db.newsDao().getNewsPagingSource(mediaId);
    }
}
