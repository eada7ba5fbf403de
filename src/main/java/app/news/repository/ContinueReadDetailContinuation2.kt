/*
 * Collects the id of every stored news media, then queries news with the name held in nameRef,
 * those ids and newsId. The list is written into result, where the caller reads it after invoking.
 */
package app.news.repository

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import kotlin.jvm.internal.Ref

class ContinueReadDetailContinuation2(private val repository: DbNewsRepository, private val result: Ref.ObjectRef<List<News>>, private val newsId: Long, private val nameRef: Ref.ObjectRef<String>, private val count: Long?) {
    suspend operator fun invoke() {
        val medias: Iterable<NewsMedia> = repository.db.newsMediaDao().getNewsMediaList()
        // Sizes the list to the collection's size when that is known and uses 10 otherwise; no
        // stored media yields an empty id list for the query.
        val mediaIds = ArrayList<Int>(if (medias is Collection<*>) medias.size else 10)
        val mediaIterator: Iterator<NewsMedia> = medias.iterator()

        while (mediaIterator.hasNext()) {
            val media: NewsMedia = mediaIterator.next()
            mediaIds.add(media.mediaId)
        }

        result.element = repository.db.newsDao().findNewsByIdsAndType(nameRef.element, mediaIds, newsId)
    }
}
