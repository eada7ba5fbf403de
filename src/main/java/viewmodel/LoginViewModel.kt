package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location2.CityLocator
import app.news.api.NewsApiProvider
import app.news.paragraph.UserSessionUtils
import app.user.UserEvents
import app.boot.CacheBoot
import app.media.MediaFollowRefreshTask
import app.util.getGson
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Third-party login through the backend (type 1 Google, 2 Facebook). On success the returned
 * session is stored, the city the app shows is sent as the account's city (local pushes follow it),
 * a Google login is recorded under third_auth_key (Facebook's is recorded by ThirdAuthCoroutine
 * before it logs in) and loginState gets the login type; a failed login posts nothing.
 */
class LoginViewModel : ViewModel() {

    val loginState = MutableLiveData<Int>()

    fun login(type: Int, accountId: String, accessToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = NewsApiProvider.execute {
                thirdLogin(LoginReq(type, accountId, accessToken)).first()
            }
            val response = result.data
            val authModel = response?.data
            if (result.error == null && response?.code == BaseResponse.API_RESULT_OK && authModel != null) {
                // Another account took over: its follows replace the previous account's.
                if (!UserSessionUtils.saveAuthModel(authModel)) {
                    CacheBoot.resetMediaCache()
                    MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.Callback {
                        override fun onFinished() = UserEvents.refresh()
                    })
                }
                CityLocator.updateUserCity()
                if (type == 1) {
                    // Stored type 3 is the Google login (Me's icon and sign-out); the account id
                    // is the e-mail, shown as the name.
                    MMKV.defaultMMKV().encode("third_auth_key", getGson().toJson(ThirdAuthModel(accountId, "", 3)))
                }
                UserEvents.refresh()
                loginState.postValue(type)
            }
        }
    }
}
