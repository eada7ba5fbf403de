/*
 * Pages through the followed media from the API and collects every page into mediaList. It then
 * caches them, rewrites the follow flags in one database transaction and refreshes the user inside
 * the stored auth model. The work runs on the IO dispatcher, started by run. Each normal path ends
 * with one callback.onFinished call, whether after an error, an empty list or the user update.
 */
package app.media

import app.news.api.NewsApiProvider
import app.news.paragraph.UserSessionUtils
import app.news.repository.DbNewsRepository
import app.news.repository.MediaSourceFollowUpdater
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.PageReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.util.getGson

/**
 * 媒体源关注的刷新逻辑
 */
class MediaFollowRefreshTask(var callback: Callback?) {

    private val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.getContext()))

    /**
     * Shared by the recursive page calls; run creates a new task each time, so it never carries
     * over.
     */
    private val mediaList = ArrayList<NewsMedia>()

    /**
     * 更新关注的媒体列表
     */
    private suspend fun loadMediaFollow(pageReq: PageReq) {
        val result = NewsApiProvider.execute { getFollowedMedia(pageReq) }
        val response = result.data

        val data = response?.data
        // An error on any page drops the pages already collected.
        if (result.error != null || data == null) {
            callback?.onFinished()
            return
        }

        data.list?.let {
            mediaList.addAll(it)
        }
        // pageReq is changed in place: if page 1 reports nextPage 2, pageKey becomes 2 and the
        // next call fetches it; paging stops once nextPage is not greater than pageKey.
        if (data.nextPage > pageReq.pageKey) {
            pageReq.pageKey = data.nextPage
            loadMediaFollow(pageReq)
        } else {
            // With no followed media, nothing is cached and the user is not refreshed.
            if (mediaList.size > 0) {
                repository.cacheMediaSource(mediaList)
                // The follow flags become exactly this account's list.
                repository.db.withTransaction(MediaSourceFollowUpdater(repository, mediaList))
                // 获取用户信息
                updateUserInfo()
            } else {
                callback?.onFinished()
            }
        }
    }

    /**
     * 获取用户信息，并存储
     */
    private suspend fun updateUserInfo() {
        val result = NewsApiProvider.execute { fetchUserInfo() }
        val response = result.data
        val data = response?.data
        if (result.error != null || data == null) {
            callback?.onFinished()
            return
        }
        // 读取本地缓存的登录信息
        var authModel: AuthModel? = null
        try {
            var json = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (value != null) {
                    json = value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A missing key leaves json empty, for which Gson returns null, so nothing is saved.
            authModel = getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val newUser = data.user
        // Only the user is replaced; the other fields of the stored auth model are kept.
        if (authModel != null && newUser != null) {
            authModel.user = newUser
            UserSessionUtils.saveAuthModel(authModel)
        }
        callback?.onFinished()
    }

    interface Callback {
        fun onFinished()
    }

    companion object {
        fun run(callback: Callback) {
            CoroutineScope(Dispatchers.IO).launch {
                MediaFollowRefreshTask(callback).loadMediaFollow(PageReq(1, 20))
            }
        }
    }
}
