/*
 * Loads one media's news feed page by page from the network into Room, for a Paging source that
 * reads it back. `load` keeps the page number in `nextPage` across calls: refresh resets it,
 * prepend stops at once, and append continues from the last value. On error code -5005 it removes
 * the local media, then posts `MediaOfflineEvent` once the follow refresh finishes. On success,
 * one transaction updates the media-news links, syncs the media's info and inserts or updates each
 * news row. Pagination ends when the server's next page matches the one just asked for, or the
 * list is empty.
 */
package app.news.repository

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import eventbus.EventBusHolder
import app.request.RequestHost
import app.media.MediaFollowRefreshTask
import app.news.api.NewsApiProvider
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.core.eventbus.MediaOfflineEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.MediaNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsMediaPageReq
import androidx.paging.ExperimentalPagingApi
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class MediaDetailRemoteMediator(val db: NewsDb, val mediaId: Int) :
    RemoteMediator<Int, News>() {
    private val newsDao = db.newsDao()
    private val mediaDao = db.newsMediaDao()
    private val mediaNewsDao = db.mediaNewsDao()
    /**
     * Page number sent in the next request; it is shared state between calls, so it is set to 1 on
     * refresh and taken from each response.
     */
    private var nextPage = 1

    override suspend fun load(loadType: LoadType, state: PagingState<Int, News>): MediatorResult {
        when (loadType) {
            LoadType.REFRESH -> nextPage = 1
            // This feed only grows at its end, so prepend reports the end without any network
            // call.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {}
        }
        val pageSize = state.config.pageSize

        // Asks for page `nextPage` with the configured page size; right after a refresh that is
        // page 1.
        val result = RequestHost.executeWithDefaults(NewsApiProvider) {
            getNewsMediaPage(NewsMediaPageReq(mediaId, nextPage, pageSize))
        }

        // The -5005 case returns Success with the end reached, so paging stops instead of
        // reporting an error; every other error becomes a generic `MediatorResult.Error`.
        result.error?.let {
            // -5005: the media has gone offline, drop it locally
            if (it is ApiException && it.code == -5005) {
                val media = mediaDao.getNewsMediaById(mediaId)
                // Local rows are deleted only when the media is stored; the follow refresh and
                // offline event run only in that case.
                if (media != null) {
                    db.withTransaction {
                        mediaDao.deleteNewsMediaBefore(mediaId)
                        newsDao.deleteNewsByCategory(mediaId)
                    }
                    MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.Callback {
                        override fun onFinished() {
                            val event = MediaOfflineEvent()
                            EventBusHolder.getInstance()?.post(MediaOfflineEvent::class.java.name, event)
                        }
                    })
                }
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            return MediatorResult.Error(Exception("CommonError"))
        }

        result.data?.let {
            it.data?.let { rsp ->
                rsp.list?.let {
                    // One transaction applies the link changes, media info and news rows together.
                    db.withTransaction {
                        // Only refresh clears this media's old links; append adds to them.
                        if (loadType == LoadType.REFRESH) {
                            mediaNewsDao.deleteMediaNews(mediaId)
                        }
                        mediaNewsDao.insertMediaNews(it.map { news -> MediaNews(news.newsId, news.mediaId) })
                        mediaDao.let { dao ->
                            rsp.mediaInfo?.let { infoRsp ->
                                val media = dao.getNewsMediaById(infoRsp.mediaId)
                                // An unknown media is stored with `true` and its details are
                                // copied onto news rows, then the follow refresh runs and posts
                                // the event. A stored media whose content changed is merged and
                                // saved with `false`, without the refresh.
                                if (media == null) {
                                    dao.setNewsMediaFollowed(infoRsp, true)
                                    newsDao.updateNewsDetail(
                                        infoRsp.mediaId,
                                        infoRsp.mediaName,
                                        infoRsp.iconUrl,
                                        infoRsp.homeUrl
                                    )
                                    MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.Callback {
                                        override fun onFinished() {
                                            val event = MediaOfflineEvent()
                                            EventBusHolder.getInstance()?.post(MediaOfflineEvent::class.java.name, event)
                                        }
                                    })
                                } else if (media.isOriginContentChange(infoRsp)) {
                                    dao.setNewsMediaFollowed(
                                        dao.mergeNewsMedia(media, infoRsp),
                                        false
                                    )
                                    newsDao.updateNewsDetail(
                                        infoRsp.mediaId,
                                        infoRsp.mediaName,
                                        infoRsp.iconUrl,
                                        infoRsp.homeUrl
                                    )
                                }
                            }
                        }

                        // Each row gets `newsType` set to the media id as text and `type` set to
                        // "follow"; `type` plus `newsId` is the lookup key.
                        it.forEach { news ->
                            news.newsType = news.mediaId.toString()
                            news.type = "follow"
                            // Network rows carry no stored id: a news new to this type is inserted,
                            // a stored one is updated under its own id.
                            val stored = newsDao.getNewsDetail(news.type, news.newsId)
                            if (stored == null) {
                                // Only new rows get a creation time here.
                                news.createTime = System.currentTimeMillis()
                                news.hotCommentJson = news.hotCommentToJson()
                                news.customInfoJson = news.customInfoToJson()
                                news.coverListJson = news.coverListToJson()
                                newsDao.insertNews(news)
                            } else {
                                news.id = stored.id
                                news.hotCommentJson = news.hotCommentToJson()
                                news.customInfoJson = news.customInfoToJson()
                                news.coverListJson = news.coverListToJson()
                                newsDao.updateNews(news)
                            }
                        }
                    }

                    // If the server returns the page just requested as next (asked for 3, got 3),
                    // paging ends; otherwise `nextPage` advances, and an empty list also ends it.
                    return if (nextPage == rsp.nextPage) {
                        MediatorResult.Success(endOfPaginationReached = true)
                    } else {
                        nextPage = rsp.nextPage
                        MediatorResult.Success(endOfPaginationReached = it.isEmpty())
                    }
                }

                // A response with no list ends pagination.
                return MediatorResult.Success(endOfPaginationReached = true)
            }

            // A response with no inner data also ends pagination.
            return MediatorResult.Success(endOfPaginationReached = true)
        }

        // Reached only when there is neither an error nor data.
        return MediatorResult.Error(IOException("io exception"))
    }
}
