/*
 * Sends a reply to an existing comment from a CommentPopup, following the same flow as a new
 * comment. The duplicate key adds the popup's targetId and replyToUserId to the news id and text.
 * It is stored under its own MMKV keys, so comments and replies never count as repeats of each
 * other. An identical reply within five minutes only shows the success toast and closes the popup.
 * Otherwise the parameters, with optional coordinates, go through NewsApiProvider. A zero code
 * with data saves the key and time, broadcasts an AddReplyEvent and calls onCommonSuccess; any
 * other result calls onCommonFailed.
 */
package app.news.detail

import app.news.api.NewsApiProvider
import app.request.RequestHost
import app.news.paragraph.UserSessionUtils
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import app.util.getGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.TimeUnit

class AddReplyCoroutine(private val pop: CommentPopup,private val content: String) {
    suspend fun addReply() {
        // For example, news 42, comment 7, user 99 and "thanks" give "42,7,99,thanks"; replying to
        // a different comment or user with the same text is sent normally.
        val lastContent =
            "${pop.replyId},${pop.targetId},${pop.replyToUserId},$content"
        val lastSubmitContent = try {
            MMKV.defaultMMKV().decodeString("last_news_add_reply_content") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val lastSubmitTime = try {
            // A missing or unreadable time yields 0, so the elapsed time always exceeds five
            // minutes and the request is sent.
            MMKV.defaultMMKV().decodeLong("last_news_add_reply_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        // The same reply was already sent within the last five minutes: report success without resending.
        if (System.currentTimeMillis() - lastSubmitTime <= TimeUnit.MINUTES.toMillis(5) &&
            lastContent == lastSubmitContent
        ) {
            // UI calls are moved to the main thread because the caller's dispatcher is not fixed
            // here.
            withContext(Dispatchers.Main) {
                NewsViewUtils.showIconToast(
                    R.string.App_Comment_Success
                )
                pop.loginGuideDialog?.dismiss()
                pop.dismiss()
            }
            return
        }
        val param = HashMap<String, String>()
        param["news_id"] = pop.replyId.toString()
        // comment_id carries the target comment and refer_id the user being replied to, taken from
        // the popup's targetId and replyToUserId.
        param["comment_id"] = pop.targetId.toString()
        param["refer_id"] = pop.replyToUserId.toString()
        param["content"] = content

        if (pop.showLocation) {
            param["show_location"] = "1"
            var user = UserSessionUtils.getCurrentUser()
            if (user == null) {
                // Without an in-memory user, the saved auth JSON is parsed and its user, possibly
                // null, is cached for later calls.
                var userSession = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                var authModel = try {
                    getGson().fromJson(
                        userSession,
                        AuthModel::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                user = authModel?.user
                UserSessionUtils.currentUser = user
            }
            // With no resolvable user, show_location stays "1" but no coordinates are sent.
            if (user != null) {
                param["lat"] = user.lat
                param["lon"] = user.lon
            }

        } else {
            param["show_location"] = "0"
        }
        // The client_id is random for every attempt, so it does not tie retries together.
        param["client_id"] = UUID.randomUUID().toString()

        val response = NewsApiProvider.execute {
            addReply(param)
        }
        val body = response.data
        // A transport error or an empty body fails without saving anything, so the same reply can
        // be retried at once.
        if (response.error != null || body == null) {
            pop.onCommonFailed()
            return
        }
        // State is recorded only after a zero code with data, which keeps the five-minute check
        // limited to accepted replies.
        if (body.code == 0 && body.data != null) {
            try {
                MMKV.defaultMMKV().encode("last_news_add_reply_content", lastContent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val lastSubmitTimeForReply = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("last_news_add_reply_time", lastSubmitTimeForReply)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The reply from the response is posted under AddReplyEvent's class name; a null
            // holder means no listener is notified.
            val event = AddReplyEvent(body.data!!.reply)
            EventBusHolder.get()?.post(
                AddReplyEvent::class.java.name,
                event
            )

            pop.onCommonSuccess()
        } else {
            pop.onCommonFailed()
        }
    }
}
