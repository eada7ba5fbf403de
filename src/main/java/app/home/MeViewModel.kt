package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import app.news.paragraph.UserSessionUtils
import app.user.UserEvents
import app.boot.CacheBoot
import app.media.MediaFollowRefreshTask
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.req.InitType
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File

/**
 * State of the Me tab: the signed-in user, sign-out and the cache size and cleanup.
 */
class MeViewModel : ViewModel() {

    val database = NewsDb.getInstance(NewsApplication.helper.getApplication())

    /**
     * Sign-out result: 1 when it succeeded, 0 when it failed.
     */
    val clearCacheResultLiveData = MutableLiveData<Int>()
    val cacheCleaned = MutableLiveData<Boolean>()
    val showAnnounceDialog = MutableLiveData<String?>()
    val refreshMenu = MutableLiveData<Boolean>()

    /** How many news the user has read, for the Read counter; follows the database. */
    val readNewsCount = database.newsDao().getNewsCountFlow().asLiveData()

    /**
     * Reloads the user from the server and stores it; the Me tab redraws on RefreshUserEvent.
     */
    fun refreshUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = NewsApiProvider.execute { fetchUserInfo() }
            val user = result.data?.data?.user ?: return@launch
            UserSessionUtils.updateUser(user)
            UserEvents.refresh()
            refreshMenu.postValue(true)
        }
    }

    /**
     * Drops the third-party login and continues as a new guest user.
     */
    fun signOut() {
        viewModelScope.launch(Dispatchers.IO) {
            NewsApiProvider.collect(
                NewsApiProvider.asFlow { initEnterObservable(InitType()) },
                onError = { clearCacheResultLiveData.postValue(0) },
            ) { authModel ->
                try {
                    MMKV.defaultMMKV().removeValueForKey("third_auth_key")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Another account took over: its follows replace the previous account's.
                if (!UserSessionUtils.saveAuthModel(authModel)) {
                    CacheBoot.resetMediaCache()
                    MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.Callback {
                        override fun onFinished() = UserEvents.refresh()
                    })
                }
                UserEvents.refresh()
                clearCacheResultLiveData.postValue(1)
            }
        }
    }

    /**
     * Glide's disk cache plus the shared-image folder, formatted for display.
     */
    fun getSummaryFormattedSizeFlow(): Flow<String> {
        val glideSize = flow(MeGlideCacheSizeFlow(this)).catch(MeGlideCacheEmptyFlow())
        val shareImageSize = flow(ShareImageCacheSizeFlow(this))
        return glideSize.combine(shareImageSize) { glide, shareImage ->
            CacheSizeFormatter(glide, shareImage).format()
        }.flowOn(Dispatchers.IO)
    }

    fun cleanCacheDelayed(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            CleanCacheTask(this@MeViewModel).clean()
        }
    }

    fun getFolderSize(file: File): Long {
        if (!file.exists()) return 0L
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { getFolderSize(it) } ?: 0L
    }
}
