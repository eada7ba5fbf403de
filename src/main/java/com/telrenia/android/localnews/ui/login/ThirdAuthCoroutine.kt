/*
 * Reads the current Facebook profile on the main thread after a one-second pause, saves its name
 * and picture link as JSON in MMKV, and then asks the activity's view model to log in with the
 * profile id. When the profile has no picture URI, getFacebookDefaultPicture builds a Graph API
 * picture URL sized to 80dp. It signs that URL with the active user token or, failing that, an
 * application-id and client-token pair. If no profile is present, nothing is saved and no login
 * starts.
 */
package com.telrenia.android.localnews.ui.login

import android.net.Uri
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.ProfileManager
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import app.util.getGson
import com.facebook.internal.ServerProtocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.utils.NewsViewUtils
import java.util.Locale

/**
 * Save third auth data.
 */
internal suspend fun LoginActivity.ThirdAuthCoroutine(authSource: String) {
    // Only the one-second delay runs on the IO dispatcher; the profile read, the storage write and
    // the login call all run on the main thread.
    withContext(Dispatchers.IO) {
        delay(1000)
        withContext(Dispatchers.Main) {
            val authData = ProfileManager.getInstance().currentProfile
            authData.toString()
            authData?.let {
                val iconWidth = NewsViewUtils.dpToPx(80).toInt()
                val iconHeight = NewsViewUtils.dpToPx(80).toInt()

                val picture = it.pictureUri ?: run {
                    val accessToken =
                        if (AccessToken.isCurrentAccessTokenActive()) AccessToken.getCurrentAccessToken()?.token else ""
                    getFacebookDefaultPicture(it.id, iconWidth, iconHeight, accessToken)
                }
                // The same value 2 is passed as the first argument of viewModel.login below.
                val thirdAuthData = ThirdAuthModel(authData.name, picture.toString(), 2)
                try {
                    MMKV.defaultMMKV()
                    val json = getGson().toJson(thirdAuthData)
                    try {
                        val spKey = "third_auth_key"
                        // A failed write is only printed, so the login call below still runs.
                        MMKV.defaultMMKV().encode(spKey, json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Login starts only when the profile id is non-null.
                it.id?.let { userId -> this@ThirdAuthCoroutine.viewModel.login(2, userId, authSource) }
            }
        }
    }
}

/**
 * Builds a URL of the form base/version/userId/picture. If dpToPx(80) returned 160, both
 * height=160 and width=160 would be appended.
 */
private fun getFacebookDefaultPicture(
    userId: String?,
    iconWidth: Int,
    iconHeight: Int,
    accessToken: String?
): Uri {
    Validate.notNullOrEmpty(userId, "userId")
    val width = iconWidth.coerceAtLeast(0)
    val height = iconHeight.coerceAtLeast(0)
    // This fails only when both sizes are zero, so a zero side is simply left out of the query.
    require(!(width == 0 && height == 0)) { "Either width or height must be greater than 0" }

    val uri = Uri.parse(ServerProtocol.getGraphUrlBase())

    val builder = uri.buildUpon()
        .path(String.format(Locale.US, "%s/%s/picture", FacebookSdk.getGraphApiVersion(), userId))
    if (height != 0) {
        builder.appendQueryParameter("height", height.toString())
    }
    if (width != 0) {
        builder.appendQueryParameter("width", width.toString())
    }
    builder.appendQueryParameter("migration_overrides", "{october_2012:true}")

    // A non-empty user token wins; otherwise the token is "appId|clientToken", and if either part
    // is empty no access_token is added.
    if (!Utility.isNullOrEmpty(accessToken)) {
        builder.appendQueryParameter("access_token", accessToken)
    } else if (!Utility.isNullOrEmpty(FacebookSdk.getClientToken()) && !Utility.isNullOrEmpty(FacebookSdk.getApplicationId())) {
        val token = FacebookSdk.getApplicationId() + "|" + FacebookSdk.getClientToken()
        builder.appendQueryParameter("access_token", token)
    }

    return builder.build()
}
