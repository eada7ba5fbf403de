package app.news.repository

import androidx.room.withTransaction
import app.location2.CityLocator
import app.utils.CrashReporter
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.SearchNews

class DbNewsRepository(val db: NewsDb) {

    /**
     * Failures here and in the other cleanup methods are only reported, never rethrown, so callers
     * cannot tell a failed delete from a successful one.
     */
    suspend fun markUnReadNews() {
        try {
            db.newsDao().deleteOldNews()
        } catch (e: Throwable) {
            CrashReporter.report("markUnReadNews", e)
        }
    }

    suspend fun cacheMediaSource(result: List<NewsMedia>) {
        try {
            // An empty list touches no table.
            if (result.isEmpty()) return
            db.newsMediaDao().run {
                val distanceResult = getRecommendedNewsMedia()
                val remoteMap = ArrayList<NewsMedia>()
                val localMap = ArrayList<NewsMedia>()
                localMap.addAll(result)
                // Drop already cached media from the incoming list and keep merged copies of changed ones
                distanceResult.forEach { local ->
                    run remote@{
                        localMap.forEach { remote ->
                            if (remote.mediaId == local.mediaId) {
                                localMap.remove(remote)

                                if (local.isOriginContentChange(remote)) {
                                    remoteMap.add(mergeNewsMedia(local, remote))
                                }
                                // Leaving the inner loop right after remove() is required:
                                // iterating localMap further after changing it would throw
                                // ConcurrentModificationException.
                                return@remote
                            }
                        }
                    }
                }
                db.withTransaction {
                    insertNewsMedia(remoteMap)
                    insertRecommendedNewsMedia(localMap)
                }

                db.withTransaction {
                    insertNewsMedia(remoteMap)
                    insertRecommendedNewsMedia(localMap)
                }
            }
        } catch (e: Throwable) {
            CrashReporter.report("cacheMediaSource", e)
        }
    }

    suspend fun refreshNewsTable() {
        try {
            db.newsDao().deleteStaleNews()
        } catch (e: Throwable) {
            CrashReporter.report("refreshNewsTable", e)
        }
    }

    suspend fun cleanHeadlinesNews() {
        try {
            db.headlineNewsDao().deleteAllHeadlinesNews()
        } catch (e: Throwable) {
            CrashReporter.report("cleanHeadlinesNews", e)
        }
    }

    suspend fun resetFollowInfo() {
        try {
            db.newsMediaDao().clearNewsMedia()
        } catch (e: Throwable) {
            CrashReporter.report("resetFollowInfo", e)
        }
    }

    suspend fun cleanPreferenceNews(topNewsNumber: Int) {
        try {
            db.preferenceNewsDao().deletePreferenceNews(topNewsNumber)
        } catch (e: Throwable) {
            CrashReporter.report("cleanPreferenceNews", e)
        }
    }

    suspend fun resetOfflineNewsSequence() {
        try {
            db.offlineNewsDao().cleanOfflineNews()
        } catch (e: Throwable) {
            CrashReporter.report(
                "deleteOfflineNews",
                e
            )
        }
    }

    suspend fun clearContinueReadNews(result: News, key: String?) {
        // A non-null key picks the branch, but the listed branches store result.type, not the key.
        // Key "follow" with type "local" stores "local".
        val type = key ?: result.type
        val value = when (type) {
            "local", "headlines", "preference", "follow" -> result.type
            else -> "foryou"
        }
        try {
            db.continueReadNewsDao().updateRequestStatus(result.newsId, value)
            result.newsId
        } catch (e: Exception) {
            CrashReporter.report(
                "clearContinueReadNews",
                e
            )
        }
    }

    suspend fun saveNetworkRecommendNews(
        result: List<News>,
        news: News,
        keyword: String,
        key: String?
    ) {
        val type = key ?: news.type
        val value = when (type) {
            "local", "topic", "media", "search", "weather", "follow" -> news.type
            "push", "hot_word", "foryou", "top" -> "hot_word"
            else -> "headlines"
        }
        // For "favor" and "top" the caller's newsType is reused, falling back to this item's
        // mediaId.
        val isSpecial = !(type == "favor" || type == "top")
        result.forEach {
            it.type = value
            if (isSpecial) {
                // This tests the mapped type just assigned, not the item's original type.
                if (it.type == "local") {
                    it.newsType = CityLocator.store.cityKey()
                } else {
                    it.newsType = it.mediaId.toString()
                }
            } else {
                it.newsType = news.newsType ?: it.mediaId.toString()
            }
            // Each row is written on its own with no transaction, so a failure leaves earlier
            // items updated.
            db.newsDao().updateNews(it)
        }

        // Results from an empty keyword are not indexed for search.
        if (keyword.isNotEmpty()) {
            db.searchNewsDao().insertSearchNews(result.map {
                SearchNews(it.newsId, keyword, it.linkUrl)
            })
        }

    }
}
