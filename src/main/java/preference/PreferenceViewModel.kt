package preference

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import app.news.api.NewsApiProvider
import app.news.paragraph.UserSessionUtils
import app.utils.AppScope
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.telrenia.android.localnews.network.event.PreferenceEvent
import eventbus.EventBusHolder
import newscache.MMKVNewsRepository

/**
 * The news preference screen: the category list to choose from, and saving the chosen ids.
 */
class PreferenceViewModel : BaseViewModel() {

    private val mmkvRepository = MMKVNewsRepository()

    val preferenceData = MutableLiveData<List<NewsCategory>>()
    /** true once the server took the new preferences, false on any failure. */
    val savePreferenceData = MutableLiveData<Boolean>()

    /** Posts the cached categories, fetched from the server when nothing is cached yet. */
    fun loadPreferences() {
        viewModelScope.launch(Dispatchers.IO) {
            val cached = mmkvRepository.getNewsMediaCategoryList(false)
            preferenceData.postValue(cached.ifEmpty { mmkvRepository.getNewsMediaCategoryList(true) })
        }
    }

    /** Sends the chosen category ids; on success the returned user replaces the stored one. */
    fun savePreferences(ids: List<Int>) {
        // In AppScope, as the splash's requests: the screen saves in onPause and may be gone before the answer.
        AppScope.launch {
            val result = NewsApiProvider.execute { updatePreference(PreferenceReq(ids)).first() }
            val response = result.data
            val success = result.error == null && response != null && response.code == BaseResponse.API_RESULT_OK
            if (success) {
                response?.data?.user?.let { UserSessionUtils.updateUser(it) }
            }
            withContext(Dispatchers.Main) {
                // Done closes the screen first: with no screen left to post it, Home's tabs are
                // told here.
                if (success && !savePreferenceData.hasActiveObservers()) {
                    EventBusHolder.eventBus?.postEvent(PreferenceEvent::class.java.name, PreferenceEvent())
                }
                savePreferenceData.value = success
            }
        }
    }
}
