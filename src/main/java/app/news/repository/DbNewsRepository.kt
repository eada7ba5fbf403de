/*
 * Wraps the Room news database in a repository of suspend reads, writes and clean-ups. Most
 * methods send one call to a DAO obtained from db, catch the failure, report it to CrashReporter
 * under a tag, and fall back to null, zero, an empty list or nothing. The follow feeds and the
 * local and foryou continue-read lookups run inside db.withTransaction, so the id or position they
 * read first and the news query that uses it see the same data. The push, network-recommend and
 * save paths rewrite each News's type and newsType before writing it, so later queries keyed on
 * type find the row. saveNews, saveNetworkRecommendNews, getRecommendNew and
 * getHotWordRecommendNews have no catch, so their failures reach the caller.
 */
package app.news.repository

import app.utils.CrashReporter
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.OfflineNews
import com.telrenia.android.localnews.model.PreferenceNews
import androidx.room.withTransaction
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.NewsMedia
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.SearchNews
import com.telrenia.android.localnews.model.TopNews
import com.telrenia.android.localnews.model.TopicNews
import app.location2.CityLocator
import com.telrenia.android.localnews.model.CommentRecord
import android.text.TextUtils
import java.util.ArrayList

// Read-side queries of the news repository. Each query runs in a try block and reports
// failures through the crash reporter, returning null, an empty list or zero when
// something goes wrong.
class DbNewsRepository(val db: NewsDb) {

    /**
     * Looks up by row id through the DAO's getNewsDetail, unlike getNewsByNewsId below, which goes
     * through getNewsById. Any failure is reported and yields null.
     */
    suspend fun getNewsById(id: Long): News? = try {
        db.newsDao().getNewsDetail(id)
    } catch (e: Throwable) {
        CrashReporter.report("getNewsById", e)
        null
    }

    suspend fun getNewsByNewsId(newsId: Long): News? = try {
        db.newsDao().getNewsById(newsId)
    } catch (e: Throwable) {
        CrashReporter.report("getNewsByNewsId", e)
        null
    }

    /**
     * Reads one page through getPreferenceNewsList, while getPreferenceNewsCache below reads the
     * same DAO through getPreferenceNewsPage. The let discards the report call's Unit result and
     * turns the catch branch into an empty list.
     */
    suspend fun getPreferences(page: Int): List<PreferenceNews> = try {
        db.preferenceNewsDao().getPreferenceNewsList(page)
    } catch (e: Throwable) {
        CrashReporter.report("getPreferences", e).let { emptyList<PreferenceNews>() }
    }

    suspend fun getPreferenceNewsCache(page: Int): List<PreferenceNews> = try {
        db.preferenceNewsDao().getPreferenceNewsPage(page)
    } catch (e: Throwable) {
        CrashReporter.report("getPreferenceNewsCache", e).let { emptyList<PreferenceNews>() }
    }

    suspend fun getOfflineNewsByNewsId(newsId: Long): OfflineNews? = try {
        db.offlineNewsDao().getOfflineNewsById(newsId)
    } catch (e: Throwable) {
        CrashReporter.report("deleteOfflineNews", e)
        null
    }

    /**
     * Passes the string and the id list straight to updateNewsByIds and returns whatever list it
     * yields. A failure gives an empty list.
     */
    suspend fun getPreferenceSingleNews(s: String, ids: List<Long>): List<News> = try {
        db.newsDao().updateNewsByIds(s, ids)
    } catch (e: Throwable) {
        CrashReporter.report("getPreferenceSingleNews", e).let { emptyList<News>() }
    }

    /**
     * Not suspend, so the DAO call runs on the caller's thread. precise picks getNewsByLink and
     * treats type as a link; otherwise getNewsByType is used. For example, precise=false with type
     * "local" goes to getNewsByType("local").
     */
    fun getPreferenceNews(precise: Boolean, type: String): List<News> = try {
        if (precise) db.newsDao().getNewsByLink(type) else db.newsDao().getNewsByType(type)
    } catch (e: Throwable) {
        CrashReporter.report("getPreferenceNews", e).let { emptyList<News>() }
    }

    /**
     * Reads one page of rows filed under news_push, the type addPushNews gives to push types other
     * than 1 and 3. A failure gives null rather than an empty list.
     */
    suspend fun getNormalPushNews(page: Int): List<News>? = try {
        db.newsDao().getNewsByPage("news_push", page)
    } catch (e: Throwable) {
        CrashReporter.report("getNormalPushNews", e).let { null }
    }

    suspend fun getNewsByPrecise(newsId: Long, link: String, id: String): News? = try {
        db.newsDao().findNews(newsId, link, id)
    } catch (e: Throwable) {
        CrashReporter.report("getNewsByPrecise", e).let { null }
    }

    /**
     * Counts by loading the same page that getNormalPushNews reads and taking its size, so id
     * works as a page index. A null page and a failure both give 0.
     */
    suspend fun getNormalPushNewsCount(id: Int): Int = try {
        db.newsDao().getNewsByPage("news_push", id)?.size ?: 0
    } catch (e: Throwable) {
        CrashReporter.report("getNormalPushNewsCount", e).let { 0 }
    }

    // News query, resident news and insert functions of DbNewsRepository,
    // which read and write news through the database DAOs.
    suspend fun getRecommendNew(referNews: News, source: String?, keyword: String): List<News> {
        // An explicit source overrides the reference news's own type. For example, source null
        // with referNews.type "top" lands in the getRecentNews branch. Types that are not listed
        // fall to getNewsForChannel. There is no catch here, so a DAO failure reaches the caller.
        return when (source ?: referNews.type) {
            "local" -> db.newsDao().getNewsByFilter(
                referNews.type, referNews.newsType, referNews.newsId
            )

            "preference" -> db.newsDao().getNewsPageBefore(
                referNews.type, referNews.newsId
            )

            "media" -> db.newsDao().getNewsByCountAfter(
                referNews.mediaId, referNews.newsId
            )

            "follow" -> {
                // Read the followed media ids and their news in one transaction
                var news: List<News> = emptyList()
                // The transaction makes the followed-media id list and the news query built from
                // it read one consistent state. news is a var because its value is assigned inside
                // the lambda.
                db.withTransaction {
                    val ids = db.newsMediaDao().getNewsMediaList().map { it.mediaId }
                    news = db.newsDao().findNewsByIdsAndType(referNews.type, ids, referNews.newsId)
                }
                news
            }

            "search" -> db.newsDao().getNewsBatch(
                keyword, referNews.newsId
            )

            "topic" -> {
                // The topic id comes from the default MMKV store under key_topic_id. A missing
                // value and a read error both fall back to an empty string, which is passed to the
                // query as it is.
                val topicId = try {
                    MMKV.defaultMMKV().decodeString("key_topic_id") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                db.newsDao().getNewsByKeyAsync(referNews.newsId, topicId)
            }

            "weather" -> db.newsDao().getNewsForUser(referNews.newsId)

            "foryou", "top", "push", "hot_word" -> db.newsDao().getRecentNews(referNews.newsId)

            else -> db.newsDao().getNewsForChannel(referNews.newsId)
        }
    }

    /**
     * Same paged read as getNormalPushNews, but for resident_push, the type addPushNews gives to
     * push type 1.
     */
    suspend fun getResidentNews(pageIndex: Int): List<News>? = try {
        db.newsDao().getNewsByPage("resident_push", pageIndex)
    } catch (e: Throwable) {
        CrashReporter.report("getResidentNews", e)
        null
    }

    /**
     * Counts by loading the page and taking its size. A null page or a failure gives 0.
     */
    suspend fun getResidentNewsCount(pageIndex: Int): Int {
        return try {
            db.newsDao().getNewsByPage("resident_push", pageIndex)?.size ?: 0
        } catch (e: Throwable) {
            CrashReporter.report("getResidentNewsCount", e)
            0
        }
    }

    suspend fun insertFollowNews(news: List<FollowNews>) {
        try {
            db.followNewsDao().insertFollowNews(news)
        } catch (e: Throwable) {
            CrashReporter.report("insertFollowNews", e)
        }
    }

    /**
     * Same DAO lookup as getNewsByNewsId, and failures are reported under that method's tag.
     */
    suspend fun getTTSPlayNews(newsId: Long): News? = try {
        db.newsDao().getNewsById(newsId)
    } catch (e: Throwable) {
        CrashReporter.report("getNewsByNewsId", e)
        null
    }

    /**
     * Catches only Exception, so an Error thrown by the DAO escapes to the caller.
     */
    suspend fun insertContinueNewsRecord(record: List<DetailNewsReqRecord>) {
        try {
            db.detailNewsDao().insertAllRequests(record)
        } catch (e: Exception) {
            CrashReporter.report("clearContinueReadNews", e)
        }
    }

    // Writes news lists and flags into the local database, logging any failure it meets.
	// Recommend



	suspend fun insertForyouNews(list: List<ForyouNews>) {
		// Each insert below hands the whole list to its DAO in one call and swallows any failure
		// after reporting it. The caller therefore cannot tell from the return whether the rows
		// were written.
		try {
			db.foryouNewsDao().insertForyouNews(list)
		} catch (e: Throwable) {
			CrashReporter.report("insertForyouNews", e)
		}
	}
	// Headlines
	suspend fun insertHeadlinesNews(list: List<HeadlinesNews>) {
		try {
			db.headlinesNewsDao().insertHeadlinesNews(list)
		} catch (e: Throwable) {
			CrashReporter.report("insertHeadlinesNews", e)
		}
	}
	// Local
	suspend  fun insertLocalNews(list: List<LocalNews>) {
		try {
			db.localNewsDao().insertLocalNews(list)
		} catch (e: Throwable) {
			CrashReporter.report("insertLocalNews", e)
		}
	}

	// preference
	suspend  fun insertPreferenceNews(list: List<PreferenceNews>) {
		try {
			db.preferenceNewsDao().insertPreferenceNews(list)
		} catch (e: Throwable) {
			CrashReporter.report("insertPreferenceNews", e)
		}
	}



	/** The stored news of one search key, newest first. */
	suspend fun searchNewsByKey(key: String): List<News> = try {
		// Passes -1 in the position where getRecommendNew's search branch passes the reference
		// news id. Any failure gives a new empty ArrayList.
		db.newsDao().getNewsBatch(key, -1L)
	} catch (t: Throwable) {
		CrashReporter.report("searchNewsByKey", t)
		ArrayList()
	}

	suspend fun insertSearch(list: List<SearchNews>) {
		try {
			db.searchNewsDao().insertSearchNews(list)
		} catch (e: Throwable) {
			CrashReporter.report("insertSearch", e)
		}
	}


	suspend  fun insertTopNews(list: List<TopNews>) {
		try {
			db.topNewsDao().insertTopNews(list)
		} catch (e: Throwable) {
			CrashReporter.report("insertTopNews", e)
		}
	}


	suspend fun insertTopicNews(list: List<TopicNews>) {
		try {
			db.topicNewsDao().insertTopicNews(list)
		} catch (e: Throwable) {
			CrashReporter.report("insertTopicNews", e)
		}
	}



	suspend fun insertUpdateNews(news: News) {
		try {
			db.newsDao().updateNews(news)
		} catch (e: Throwable) {
			CrashReporter.report("insertUpdateNews", e)
		}
	}

	suspend fun markNewsPushShow(newsId: Long) {
		try {
			db.newsDao().deleteNews( newsId)
		} catch (e: Throwable) {
			CrashReporter.report("markNewsPushShow", e)
		}
	}

	/** A news read aloud is marked played (is_shown), apart from one opened and read (is_read). */
	suspend fun markTtsPlayed(newsId: Long) {
		try {
			db.newsDao().markNewsShown(newsId)
		} catch (e: Throwable) {
			CrashReporter.report("markTtsPlayed", e)
		}
	}

	/**
	 * Sets is_read through markNewsRead, the counterpart of markTtsPlayed above.
	 */
	suspend fun markReadNews(newsId: Long) {
		try {
			db.newsDao().markNewsRead(newsId)
		} catch (e: Throwable) {
			CrashReporter.report("markReadNews", e)
		}
	}

	/**
	 * Empty input returns before any lookup. For each item, the media id becomes its newsType and
	 * pushType picks its type: pushType 3 gives hot_comment_push and pushType 2 gives news_push.
	 * Items are checked and inserted one by one with no transaction, so a failure midway keeps the
	 * earlier rows and skips the rest.
	 */
	suspend fun addPushNews( pushType: Int, list: List<News>) {
		try {
			if (list.isEmpty()) return
			list.map {
				it.newsType = it.mediaId.toString()
				// 1 is the resident push, 3 the hot comment push, anything else a plain news push
				it.type = when (pushType) {
					1 -> {
						"resident_push"
					}
					3 -> {
						"hot_comment_push"
					}
					else -> "news_push"
				}
				// Each push type keeps its own row, so a news already stored under another type
				// (a feed, or the other push) is still added; a row of this type keeps its state.
				if (db.newsDao().getNewsDetail(it.type, it.newsId) == null) {
					// Only a newly inserted row gets a creation time and has its hot comment,
					// custom info and cover list serialized into the JSON fields before the
					// insert.
					it.createTime = System.currentTimeMillis()
					it.hotCommentJson = it.hotCommentToJson()
					it.customInfoJson = it.customInfoToJson()
					it.coverListJson = it.coverListToJson()
					db.newsDao().insertNews(it)
				}
			}
		} catch (e: Throwable) {
			CrashReporter.report("addPushNews", e)
		}
	}

    suspend fun markUnReadNews() {
        try {
            db.newsDao().deleteOldNews()
        } catch (e: Throwable) {
            CrashReporter.report("markUnReadNews", e)
        }
    }

    /**
     * Merges the incoming media with the cached recommended media. Each cached entry removes the
     * incoming item with the same mediaId, and when isOriginContentChange reports a change, a
     * merged copy goes into remoteMap. What stays in localMap is media not cached yet. For
     * example, cached ids {1,2} and incoming {2,3} with 2 changed leave merged 2 in remoteMap and
     * 3 in localMap.
     */
    suspend fun cacheMediaSource(result: List<NewsMedia>) {
        try {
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
                                // Leaves the inner loop right after the removal, so localMap is
                                // not iterated again once it has been modified in this pass. Only
                                // the first incoming match per mediaId is handled.
                                return@remote
                            }
                        }
                    }
                }
                // Both lists are written in one transaction, so the merged updates and the new
                // media are committed together.
                db.withTransaction {
                    insertNewsMedias(remoteMap)
                    insertNewsMedias(localMap)
                }

                db.withTransaction {
                    insertNewsMedias(remoteMap)
                    insertNewsMedias(localMap)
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
            db.headlinesNewsDao().deleteAllHeadlinesNews()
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

    /**
     * A given key overrides the news's own type. For local, headlines, preference and follow, the
     * news's own type is written as the status value; any other key writes foryou. For example,
     * key "top" writes "foryou" for result.newsId.
     */
    suspend fun clearContinueReadNews(result: News, key: String?) {
        val type = key ?: result.type
        val value = when (type) {
            "local", "headlines", "preference", "follow" -> result.type
            else -> "foryou"
        }
        try {
            db.detailNewsDao().updateRequestStatus(result.newsId, value)
            result.newsId
        } catch (e: Exception) {
            CrashReporter.report(
                "clearContinueReadNews",
                e
            )
        }
    }

    /**
     * Tags every network result with a stored type and newsType, then saves it. When key is given
     * it replaces news.type for this choice. local, topic, media, search, weather and follow keep
     * news.type; push, hot_word, foryou and top become hot_word; anything else becomes headlines.
     * For example, key null with news.type "top" gives value hot_word.
     */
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
        // Only favor and top make this false. Those two copy the reference news's newsType onto
        // every item, falling back to the item's own media id.
        val isSpecial = !(type == "favor" || type == "top")
        result.forEach {
            it.type = value
            if (isSpecial) {
                // The check is on the type just set, so a local item gets the current full city
                // name from CityLocator and any other type gets its media id as newsType.
                if (it.type == "local") {
                    it.newsType = CityLocator.getFullCityName()
                } else {
                    it.newsType = it.mediaId.toString()
                }
            } else {
                it.newsType = news.newsType ?: it.mediaId.toString()
            }
            // Each row is written on its own with no transaction, so a failure leaves earlier
            // items saved. Network rows carry no stored id, so they go through insertOrUpdate.
            db.newsDao().insertOrUpdate(it)
        }

        // With a non-empty keyword, every result is also recorded in the search table under that
        // keyword, as a pair of news id and link.
        if (keyword.isNotEmpty()) {
            db.searchNewsDao().insertSearchNews(result.map {
                SearchNews(it.newsId, keyword, it.linkUrl)
            })
        }

    }

    suspend fun clearFollow() {
        try {
            db.followNewsDao().deleteAllFollowNews()
        } catch (t: Throwable) {
            CrashReporter.report("clearFollow", t)
        }
    }

    /**
     * Reuses the first stored record for this news, comment and parent, or builds a new one whose
     * fourth argument is 1. It then sets like to status and writes the record through
     * insertComment. Failures are reported under the tag updateCommentStatus.
     */
    suspend fun updateCommentLikeStatus(newsId: Long, commentId: Long, parentId: Long, status: Int) {
        try {
            var model = db.commentDao().getCommentsPage(newsId, commentId, parentId).firstOrNull()
            if (model == null) {
                model = CommentRecord(newsId, commentId, parentId, 1, status)
            }
            model.like = status
            db.commentDao().insertComment(model)
        } catch (t: Throwable) {
            CrashReporter.report("updateCommentStatus", t)
        }
    }

    suspend fun clearSearch() {
        try {
            db.searchNewsDao().deleteAllSearchNews()
        } catch (t: Throwable) {
            CrashReporter.report("clearSearch", t)
        }
    }

    suspend fun updateNewsCommentCount(newsId: Long, count: Int) {
        try {
            db.newsDao().updateNewsLevel(newsId, count)
        } catch (t: Throwable) {
            CrashReporter.report("updateNewsCommentCount", t)
        }
    }

    suspend fun clearTopic() {
        try {
            db.topicNewsDao().deleteAllTopicNews()
        } catch (t: Throwable) {
            CrashReporter.report("clearTopic", t)
        }
    }

    /**
     * A null fullContent is stored as an empty string. The media home url, name, icon and followed
     * flag are passed as they are.
     */
    suspend fun updateNewsFullContent(news: News) {
        try {
            db.newsDao().updateNewsFull(
                news.newsId,
                news.fullContent ?: "",
                news.mediaHomeUrl,
                news.mediaName,
                news.mediaIconUrl,
                news.followed
            )
        } catch (t: Throwable) {
            CrashReporter.report("updateNewsFullContent", t)
        }
    }

    suspend fun deleteOfflineNewsByNewsId(newsId: Long) {
        try {
            db.offlineNewsDao().deleteOfflineNews(newsId)
        } catch (t: Throwable) {
            CrashReporter.report("deleteOfflineNews", t)
        }
    }

    /**
     * Writes only the like count, liked flag, share count and read count for this news id.
     */
    suspend fun updateNewsLikeShareRead(news: News) {
        try {
            db.newsDao().updateNewsMetrics(
                news.newsId,
                news.likeCount,
                news.isLiked,
                news.shareCount,
                news.readCount
            )
        } catch (t: Throwable) {
            CrashReporter.report("updateNewsLikeShareRead", t)
        }
    }

    /**
     * insertRequest, called with the current news id, minId and the resolved type, yields the
     * group passed to each query. When it returns null, the result stays an empty list. preference
     * queries by news.type rather than the resolved type, and the follow query runs inside a
     * transaction. Only Exception is caught.
     */
    suspend fun getContinueReadNewsDetailSecond(
        news: News,
        minId: Long,
        type: String?
    ): List<News> {
        var resultList: List<News> = mutableListOf()
        var type = type ?: news.type
        var lastId = news.newsId
        try {
            var modelRes = db.detailNewsDao().insertRequest(lastId, minId, type)
            if (modelRes != null) {
                var group = modelRes
                when (type) {
                    "local" -> resultList = db.newsDao().getNewsWindow(minId, type, group)
                    "headlines" -> resultList = db.newsDao().getNewsSorted(minId, type, group)
                    "preference" -> resultList = db.newsDao().getNewsRange(minId, news.type, group)
                    "follow" -> db.withTransaction {
                        resultList = db.newsDao().getLatestNews(minId, type, group)
                    }
                    else -> {
                        // The reassignment comes before the query, so an unlisted type such as top
                        // reads with foryou.
                        type = "foryou"
                        resultList = db.newsDao().getNewsBetween(minId, type, group)
                    }
                }
            }
        } catch (e: Exception) {
            CrashReporter.report("getContinueReadNewsDetailSecond", e)
        }
        return resultList
    }

    suspend fun updateNewsShown(newsId: Long, shown: Int) {
        try {
            db.newsDao().updateNewsStatus(newsId, shown)
        } catch (t: Throwable) {
            CrashReporter.report("updateNewsShown", t)
        }
    }

    // Reads continue-read news and follow, headline and media lists from the local database.
    suspend fun getContinueReadNewsDetailSelf(news: News, key: Long, type: String): List<News> {
        var result: List<News> = ArrayList()
        val newsId = news.newsId
        try {
            // Unlike the other continue-read readers, type is required here, and unlisted types
            // keep their own name when passed to getNewsForKey.
            when (type) {
                "local" -> result = db.newsDao().getNewsByMedia(key, type)
                "headlines" -> result = db.newsDao().getNewsFromTime(key, type)
                "follow" -> {
                    // The followed-media ids and the news filtered by them are read in one
                    // transaction, as in getRecommendNew.
                    db.withTransaction {
                        val ids = db.newsMediaDao().getNewsMediaList().map { it.mediaId }
                        result = db.newsDao().getNewsByIdsAndKey(key, type, ids)
                    }
                }
                "preference" -> result = db.newsDao().getNewsByKey(key, type)
                else -> result = db.newsDao().getNewsForKey(key, type)
            }
        } catch (e: Exception) {
            CrashReporter.report("getContinueReadNewsDetailSelf", e)
        }
        return result
    }

    /**
     * 标记不感兴趣
     */
    suspend fun updateNoInterested(news: News) {
        try {
            db.newsDao().deleteNewsByKey(news.newsId)
        } catch (e: Throwable) {
            CrashReporter.report("updateNoInterested", e)
        }
    }

    suspend fun getContinueReadNewsLocalFirst(news: News, type: String?): List<News> {
        var result: List<News> = ArrayList()
        // A null type falls back to the news's own type. local and the default case look up a
        // value for this news in their own table and query with it only when that value is
        // non-null and non-zero; otherwise the result stays empty. headlines, follow and
        // preference query by the news's publishTime instead.
        var query = type ?: news.type
        val newsId = news.newsId
        try {
            when (query) {
                "local" -> {
                    db.withTransaction {
                        val l = db.localNewsDao().countLocalNewsById(newsId)
                        l?.let {
                            if (l != 0L) {
                                result = db.newsDao().getNewsOfTypeSince(query,l)
                            }
                        }
                    }
                }
                "headlines" -> result = db.newsDao().getNewsListByType(query,news.publishTime)
                "follow" -> {
                    db.withTransaction {
                        val ids = db.newsMediaDao().getNewsMediaList().map { it.mediaId }
                        result = db.newsDao().getNewsByTypeAndIds(query,news.publishTime, ids)
                    }
                }
                "preference" -> result = db.newsDao().getNewsByTypeList(news.type,news.publishTime)
                else -> {
                    // Any unlisted type is read as foryou, so type top looks up its position in
                    // the foryou table.
                    query = "foryou"
                    db.withTransaction {
                        val l = db.foryouNewsDao().countForyouNewsById(newsId)
                        l?.let {
                            if (l != 0L) {
                                result = db.newsDao().getNewsByTypeAndTime(query,l)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashReporter.report("getContinueReadNewsLocalFirst", e)
        }
        return result
    }


    /**
     * Not suspend, so the lookup runs on the caller's thread. A failure gives null.
     */
    fun getFirstHeadlines(history: List<Long>): News? {
        return try {
             db.newsDao().getFirstNewsByIds(history)
        } catch (e: Throwable) {
            CrashReporter.report("getFirstHeadlines ", e)
            return null
        }
    }

    /**
     * On failure, the fallback list comes from CrashReporter.logAndReturnEmptyList rather than
     * being built here.
     */
    suspend fun getFollowNews(): List<News> {
        return try {
            db.newsDao().getAllNewsAsync()
        } catch (e: Throwable) {
            CrashReporter.logAndReturnEmptyList("getFollowNews",e)
        }
    }

    suspend fun getFollowedMedia(): List<NewsMedia> {
        return try {
            db.newsMediaDao().getNewsMediaList()
        } catch (e: Throwable) {
            CrashReporter.logAndReturnEmptyList("getFollowedMedia",e)
        }
    }

    suspend fun getFollowedMediaByTime(): List<NewsMedia> {
        try {
            return db.newsMediaDao().getFollowedNewsMedia()
        } catch (t: Throwable) {
            CrashReporter.report("getFollowedMediaByTime", t)
        }
        return ArrayList()
    }

    suspend fun getForyouNews(page: Int): List<ForyouNews> {
        try {
            return db.foryouNewsDao().getForyouNewsPage(page)
        } catch (t: Throwable) {
            CrashReporter.report("getForyouNews", t)
        }
        return ArrayList()
    }

    suspend fun getHasMediasTopCategory(): List<Int> {
        try {
            return db.newsMediaDao().getNewsMediaIds()
        } catch (t: Throwable) {
            CrashReporter.report("getHasMediasTopCategory", t)
        }
        return ArrayList()
    }

    /**
     * The failure tag includes the limit, as in "getHeadlines limit=20".
     */
    suspend fun getHeadlines(limit: Int): List<HeadlinesNews> {
        return try {
            db.headlinesNewsDao().getHeadlinesNewsPage(limit)
        } catch (t: Throwable) {
            CrashReporter.report("getHeadlines limit=$limit", t)
            arrayListOf()
        }
    }

    suspend fun getHeadlines(): List<HeadlinesNews> {
        try {
            return db.headlinesNewsDao().getAllHeadlinesNews()
        } catch (t: Throwable) {
            CrashReporter.report("getHeadlines", t)
        }
        return ArrayList()
    }

    /**
     * There is no catch, so failures reach the caller. When a first news exists, its status is set
     * to 1 through the same DAO call that updateNewsShown uses, before the news is returned. A
     * null result is returned untouched.
     */
    suspend fun getHotWordRecommendNews(): News? {
        val first = db.newsDao().getFirstNews()
        first?.also {
            db.newsDao().updateNewsStatus(it.newsId, 1)
        }
        return first
    }

    suspend fun getLocalNews(refresh: Boolean = false): List<News> {
        try {
            return db.newsDao().getLocalNews()
        } catch (t: Throwable) {
            CrashReporter.report("getLocalNews", t)
        }
        return ArrayList()
    }

    suspend fun getMediaInfo(mediaId: Int): NewsMedia? {
        try {
            return db.newsMediaDao().getNewsMediaById(mediaId)
        } catch (t: Throwable) {
            CrashReporter.report("getMediaInfo", t)
        }
        return null
    }

    suspend fun getMediasByCategoryTop(categoryId: Int): List<NewsMedia> {
        try {
            return db.newsMediaDao().getNewsMediaPage(categoryId)
        } catch (t: Throwable) {
            CrashReporter.report("getMediasByCategoryTop", t)
        }
        return ArrayList()
    }

    suspend fun getMediasByLocation(): List<NewsMedia> {
        try {
            // The stored location is a (city, state) pair; without a city there is nothing to look up.
            val pair = CityLocator.getCityAndState()
            var (city, state) = pair
            if (TextUtils.isEmpty(city)) return ArrayList()
            // TextUtils.isEmpty treats null and an empty string alike. A missing state is
            // therefore sent as an empty string, while a missing city has already returned an
            // empty list without querying.
            if (TextUtils.isEmpty(state)) state = ""
            return db.newsMediaDao().searchNewsMedia(city, state)
        } catch (t: Throwable) {
            CrashReporter.report("getMediasByLocation", t)
        }
        return ArrayList()
    }

    suspend fun getMediasByRecommend(): List<NewsMedia> {
        try {
            return db.newsMediaDao().getNewsMediaPageByType(1)
        } catch (t: Throwable) {
            CrashReporter.report("getMediasByRecommend", t)
        }
        return ArrayList()
    }

    // Reads and writes of the home feed loaders; failures are reported like the methods above.
    suspend fun saveNews(news: News) {
        // No catch: saveNews, and insertNews and updateFollowNews, which call it, pass DAO
        // failures on to the caller.
        db.newsDao().insertOrUpdate(news)
    }

    /**
     * Saves one news at a time with no transaction, so a failure keeps the earlier items and skips
     * the rest.
     */
    suspend fun insertNews(list: MutableList<News>) {
        list.forEach { saveNews(it) }
    }

    suspend fun updateFollowNews(news: News) {
        saveNews(news)
    }

    /**
     * Builds a ClearLocalNewsContinuation around this repository and invokes it at once. The
     * clearing work is done by that class, and cleanForyouNews below works the same way.
     */
    suspend fun clearLocalNews() = ClearLocalNewsContinuation(this)()

    suspend fun cleanForyouNews() = CleanForyouNewsContinuation(this)()

    suspend fun getForyouNewsAll(refresh: Boolean): List<News> = try {
        db.newsDao().getForyouNewsAll()
    } catch (e: Throwable) {
        CrashReporter.logAndReturnEmptyList("getForyouNewsAll", e)
    }

    suspend fun getFollowPreferenceNews(): List<News> = try {
        db.newsDao().getFollowPreferenceNews()
    } catch (e: Throwable) {
        CrashReporter.logAndReturnEmptyList("getFollowPreferenceNews", e)
    }

    suspend fun getHeadLinesNews(page: Int): List<NewsModel> = try {
        // Each headline row is wrapped as a NewsModel.HeadlinesNewsItem before being returned.
        db.newsDao().getHeadLinesNews(page).map { NewsModel.HeadlinesNewsItem(it) }
    } catch (e: Throwable) {
        CrashReporter.logAndReturnEmptyList("getHeadLinesNews", e)
    }
}
