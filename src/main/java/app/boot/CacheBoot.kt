/*
 * Stores a few MMKV-backed startup values: it reads the first-interaction flag, stamps the time of
 * the last push interaction, and clears the media freshness time along with the stored follow
 * info. Every MMKV access is wrapped in a try, so a failure only prints a stack trace, and the
 * read then falls back to false.
 */
package app.boot

import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsSession
import com.tencent.mmkv.MMKV

object CacheBoot {
    var session = NewsSession.getInstance()
    fun isFirstInteractBooted(): Boolean {
        return try {
            MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** Records when a push interaction (such as a weather push) last happened. */
    fun markRsInteractAction() {
        try {
            MMKV.defaultMMKV().encode("rs_interact_action_time", System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The repository reset runs even if zeroing the fresh time threw, because that write is caught
     * separately.
     */
    suspend fun resetMediaCache() {
        try {
            MMKV.defaultMMKV().encode("key_media_fresh_time", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val newsRepository =
            DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.getContext()))
        newsRepository.resetFollowInfo()
    }
}
