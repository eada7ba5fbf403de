/*
 * Loads the user's auth model at splash and keeps it stored. It first reads the model saved in
 * MMKV. Without one, it requests an initial model, merges locally cached preference ids, saves it,
 * then fetches and saves user power. With one, it combines a user-info request and a user-power
 * request and saves the merged result. Each path posts true to adLoaded and launches a weather
 * load. It then reads the stored model again to report followed media names, and finally asks
 * Firebase Messaging for the push token and hands it to FCMService.
 */
package app.splash

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import app.news.paragraph.UserSessionUtils
import app.request.RetryPolicy
import app.settings.AppSettings
import app.user.UserEvents
import app.util.getGson
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewUserMedia
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.concurrent.CancellationException
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.service.FCMService
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal suspend fun SplashViewModel.loadUserCoroutine() {
    var json = ""
    // Any failure in reading or parsing yields null, and Gson also returns null for the empty
    // string used when the key is absent, so a missing entry sends control to the first-run
    // branch.
    val authModel = try {
        json = try {
            MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val gson = getGson()
        gson.fromJson(json, AuthModel::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (authModel == null) {
        // On error, adLoaded is still posted as true and UserEvents refreshed, with no model
        // saved.
        NewsApiProvider.collect(
            NewsApiProvider.asFlow { initEnterObservable(InitType()) },
            policy = RetryPolicy(true) { it is CancellationException },
            onError = { error: Throwable ->
                adLoaded.postValue(true)
                UserEvents.refresh()
            },
        ) { authModel ->
            var jsonPreference: String?
            if (authModel.user.preferenceCategories.isNullOrEmpty()) {
                // Cached preference ids are stored one per key: the index key holds the count n,
                // and the entries sit under local_preference_ids_cache0 to n-1. For a count of 2,
                // keys 0 and 1 are read. Empty entries are skipped, and a parse failure keeps the
                // ids read so far.
                val ids: MutableList<Int> = ArrayList()
                var num: Int
                try {
                    num = try {
                        MMKV.defaultMMKV().decodeInt("local_preference_ids_cache_array_index")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                    var i = 0
                    while (i < num) {
                        val cacheId = "local_preference_ids_cache$i"
                        jsonPreference = try {
                            MMKV.defaultMMKV().decodeString(cacheId) ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        if (!TextUtils.isEmpty(jsonPreference)) {
                            ids.add(
                                getGson().fromJson(
                                    jsonPreference,
                                    object : TypeToken<Int?>() {}.type
                                )
                            )
                        }
                        i++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ids.toString()
                // Local ids are merged only when the server returned no preference categories and
                // at least one cached id was found.
                if (ids.isNotEmpty()) {
                    if (authModel.user.preferenceCategories == null) {
                        authModel.user.preferenceCategories = ArrayList()
                    }
                    authModel.user.preferenceCategories
                    authModel.user.preferenceCategories?.addAll(ids)
                    try {
                        // AppSettings is then given null for the base key the entries were read
                        // under; a failure there is only printed.
                        AppSettings.instance.putList("local_preference_ids_cache", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            UserSessionUtils.saveAuthModel(authModel)
            UserSessionUtils.reportUserLocation()
            viewModelScope.launch {
                loadCurrentWeather()
            }
            // adLoaded is posted once the model is saved, before the user-power request below
            // completes.
            adLoaded.postValue(true)
            NewsApiProvider.collect(
                NewsApiProvider.asFlow { fetchUserPower() }
            ) { userPowerResp ->
                val userPower = userPowerResp.userPower
                // The power is stamped with the current time, attached to the same model and saved
                // a second time.
                userPower.syncTime = System.currentTimeMillis()
                authModel.userPower = userPower
                UserSessionUtils.saveAuthModel(authModel)
                UserEvents.refresh()
            }
        }
    } else {
        viewModelScope.launch {
            loadCurrentWeather()
        }
        val userPowerFlow =
            NewsApiProvider.asFlow { fetchUserPower() }.map { it.data }
        val appUpdateFlow =
            NewsApiProvider.asFlow { getUserInfo() }
        // combine emits only after both requests have produced a value. A null data from
        // getUserInfo passes through as null and is not saved, yet it still posts adLoaded.
        combine(
            appUpdateFlow,
            userPowerFlow
        ) { newsAuthModelResponseWithErrorCode, userPowerResp: UserPowerResp ->
            newsAuthModelResponseWithErrorCode.data?.apply {
                userPower = userPowerResp.userPower
                userPower?.syncTime = System.currentTimeMillis()
            }
        }.map { authModel2 ->
            if (authModel2 != null) {
                // The model is copied through a JSON round trip, and the original userPower is set
                // on the copy before saving.
                val authModelTmp = getGson().fromJson(
                    getGson().toJson(authModel2),
                    AuthModel::class.java
                )
                authModelTmp!!.userPower = authModel2.userPower
                UserSessionUtils.saveAuthModel(authModelTmp)
            }
            authModel2
        }.collect { newsAuthModel ->
            adLoaded.postValue(true)
        }
    }
    var json2 = ""
    // The stored model is read again the same way, after the branch above returns.
    val authModel2 = try {
        json2 = try {
            MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val gson = getGson()
        gson.fromJson(json2, AuthModel::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (authModel2 != null) {
        // New users report the names from the model's follow list. Others report names from the
        // cached follow list, which uses the same count-and-indexed-key layout as the preference
        // cache.
        if (authModel2.user.isNew) {
            val followList = authModel2.followList
            if (followList != null) {
                val ids: MutableList<String> = ArrayList()
                for (newUserMedia in followList) {
                    ids.add(newUserMedia.name)
                }
                MediaSourceEvent.onMediaSourceEvent(ids)
            }
        } else {
            val mediaList: MutableList<NewUserMedia> = ArrayList()

            try {
                val num: Int
                num = try {
                    MMKV.defaultMMKV().decodeInt("key_cache_new_user_follow_list_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                for (i in 0 until num) {
                    val cacheKey = "key_cache_new_user_follow_list$i"
                    val media = try {
                        MMKV.defaultMMKV().decodeString(cacheKey) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }

                    if (!TextUtils.isEmpty(media)) {
                        mediaList.add(
                            getGson().fromJson(
                                media,
                                NewUserMediaStore().type
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The cached names are reported, and the list's base key is given null, only when at
            // least one entry was read.
            if (mediaList.isNotEmpty()) {
                val ids: MutableList<String> = ArrayList()
                for (newUserMedia in mediaList) {
                    ids.add(newUserMedia.name)
                }
                MediaSourceEvent.onMediaSourceEvent(ids)
                AppSettings.instance.putList("key_cache_new_user_follow_list", null)
            }
        }
    }
    // The token arrives asynchronously after this function returns. Only a successful task
    // forwards it, with a null result passed as an empty string.
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
        if (task.isSuccessful) {
            val token = task.result
            FCMService.updateFcmToken(token ?: "")
        }
    }
}
