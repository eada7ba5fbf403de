package app.news.repository

import app.utils.CrashReporter
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.model.SearchNews
import com.telrenia.android.localnews.model.TopNews
import com.telrenia.android.localnews.model.TopicNews

// Writes news lists and flags into the local database, logging any failure it meets.
class DbNewsRepository(
   val db: NewsDb
){
	// Recommend



	suspend fun insertForyouNews(list: List<ForyouNews>) {
		// A failure is reported and swallowed, so the caller cannot tell whether the write
		// happened. Every method here follows the same rule.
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

	suspend fun markReadNews(newsId: Long) {
		try {
			db.newsDao().markNewsRead(newsId)
		} catch (e: Throwable) {
			CrashReporter.report("markReadNews", e)
		}
	}

	suspend fun addPushNews( pushType: Int, list: List<News>) {
		try {
			// An empty list writes nothing and reports nothing.
			if (list.isEmpty()) return
			// Each item is changed in place and then written on its own, so a failure partway
			// leaves the earlier items saved and the later ones not. The mapped result is thrown
			// away.
			list.map {
				// newsType holds the media id as text, so a mediaId of 42 becomes "42".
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
				db.newsDao().updateNews(it)
			}
		} catch (e: Throwable) {
			CrashReporter.report("addPushNews", e)
		}
	}
}
