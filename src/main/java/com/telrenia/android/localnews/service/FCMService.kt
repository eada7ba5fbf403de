/*
 * Receives Firebase Cloud Messaging callbacks and does all work on DelayedRunner.ioScope
 * coroutines. New tokens go to updateFcmToken, which uploads them and keeps a copy in MMKV under
 * "FCM_TOKEN" only while the upload has not succeeded. Incoming messages are parsed by
 * onLoadRemoteMessage, which may track a comment-push event and show an image notification, and
 * then an activateUser request is sent.
 */
package com.telrenia.android.localnews.service

import notification.NotificationHelper
import app.news.api.NewsApiProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.notification.ShowNoticeNotification
import push.PushImageCallback
import app.utils.DelayedRunner
import app.utils.PermissionUtil
import app.utils.UpEventUtils

class FCMService : FirebaseMessagingService() {

    companion object {
        /**
         * Returns at once; the upload result is only reflected in MMKV, not reported to the
         * caller.
         */
        fun updateFcmToken(token: String) {
            DelayedRunner.ioScope.launch {
                val result = NewsApiProvider.execute {
                    uploadFcmToken(FcmTokenReq(token))
                }
                // A response carrying data and an error at once counts as a failure, so the token
                // stays stored.
                val isUploadSuccess = result.data?.data != null && result.error == null
                if (isUploadSuccess) {
                    try {
                        MMKV.defaultMMKV().removeValueForKey("FCM_TOKEN")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Keep the token so it can be uploaded again later
                    try {
                        MMKV.defaultMMKV().encode("FCM_TOKEN", token)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        updateFcmToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // activateUser is requested only after onLoadRemoteMessage returns, whether or not a
        // notification was shown.
        DelayedRunner.ioScope.launch {
            onLoadRemoteMessage(message)

            NewsApiProvider.execute {
                activateUser()
            }
        }
    }

    private fun onLoadRemoteMessage(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (data != null) {
            val jump = data.getOrDefault("jump_page", null)
            // Any jump_page other than "4", including a missing one, ends processing without
            // tracking or notifying.
            if (jump == "4") {
                val imgUrl = data.getOrDefault("imgUrl", null) ?: ""
                val title = data.getOrDefault("title", null) ?: ""
                val content = data.getOrDefault("content", null) ?: ""
                val type = data.getOrDefault("type", null)
                // Absent keys became empty strings above, so lacking any one of the three skips
                // both the event and the notification.
                if (imgUrl.isNotEmpty() && title.isNotEmpty() && content.isNotEmpty()) {
                    val from = when (type) {
                        "1" -> "ReplyComment"
                        "2" -> "ReferComment"
                        "3" -> "LikeComment"
                        else -> ""
                    }
                    if (from.isNotEmpty()) {
                        UpEventUtils.trackSubBehavior("Sum_CommentPush_Show", "From", from)
                    }
                    // A missing type becomes the text "null" here rather than dropping the entry.
                    val params = listOf("notice_type" to type.toString())
                    // Without permission nothing is shown, although the show event was already
                    // tracked.
                    if (PermissionUtil.hasNotificationPermission(NewsApplication.INSTANCE.applicationContext)) {
                        NotificationHelper.loadPushImage(
                            imgUrl,
                            94f,
                            64f,
                            PushImageCallback(
                                ShowNoticeNotification(title, content, params),
                                imgUrl
                            )
                        )
                    }
                }
            }
        }
    }
}
