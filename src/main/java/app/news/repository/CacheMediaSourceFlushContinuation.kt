/*
 * Copies each media's id, name, icon URL and home URL onto the stored news rows, one DAO update
 * per element. An empty list does nothing.
 */
package app.news.repository

import com.telrenia.android.localnews.model.NewsMedia

class CacheMediaSourceFlushContinuation(private val medias: ArrayList<NewsMedia>, private val otherMedias: ArrayList<NewsMedia>, private val repository: DbNewsRepository) {
    suspend operator fun invoke() {
        val mediaIterator = medias.iterator()
        while(mediaIterator.hasNext()) {
            val it = mediaIterator.next()
            repository.db.newsDao().updateNewsDetail(it.mediaId, it.mediaName, it.iconUrl, it.homeUrl)
        }

        // The second list goes through the same update after the first, so a media id present in
        // both ends with the second list's values.
        val otherMediaIterator = otherMedias.iterator()
        while(otherMediaIterator.hasNext()) {
            val it = otherMediaIterator.next()
            repository.db.newsDao().updateNewsDetail(it.mediaId, it.mediaName, it.iconUrl, it.homeUrl)
        }

    }
}
