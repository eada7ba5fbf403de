/*
 * Submits a new top-level comment on a news item from a CommentPopup and reports the result back
 * to it. It first builds a key from the popup's replyId and the text, then compares it with the
 * last successful submission stored in MMKV. A match within five minutes shows the success toast
 * and closes the popup without a network call. Otherwise it builds form parameters, adding
 * coordinates when location is shown, and sends them through NewsApiProvider. A zero code with
 * data saves the key and time, posts an AddCommentEvent and calls onCommonSuccess; every other
 * outcome calls onCommonFailed.
 */
package app.news.detail

import app.news.api.NewsApiProvider
import app.request.RequestHost
import app.news.paragraph.UserSessionUtils
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import app.util.getGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.TimeUnit

class AddCommentCoroutine(private val pop: CommentPopup,private val content: String) {
    suspend fun addComment() {
        // The duplicate key joins the news id and the text with a comma, e.g. replyId 42 and "hi"
        // give "42,hi", so the same text on another item is not treated as a repeat.
        val lastContent =  "${pop.replyId},$content"
        // Read failures are logged and treated as if nothing was submitted before, so the request
        // still goes out.
        val lastSubmitContent = try {
            MMKV.defaultMMKV().decodeString("last_news_add_comment_content") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val lastSubmitTime = try {
            // A missing or unreadable time yields 0, which makes the elapsed time far exceed five
            // minutes, so the shortcut below cannot trigger.
            MMKV.defaultMMKV().decodeLong("last_news_add_comment_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        // The same comment was already sent within the last five minutes: report success without resending.
        if (System.currentTimeMillis() - lastSubmitTime <= TimeUnit.MINUTES.toMillis(5) &&
            lastContent == lastSubmitContent
        ) {
            // The toast and the dismissals are switched to the main thread because this suspend
            // function may be resumed elsewhere.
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
        param["content"] = content
        // When location is on but no user can be resolved, show_location is still "1" and lat and
        // lon are left out.
        if (pop.showLocation
        ) {
            param["show_location"] = "1"
            var user = UserSessionUtils.getCurrentUser()
            if (user == null) {
                // Without an in-memory user, the auth model saved as JSON is parsed instead; the
                // result, even null, is cached in UserSessionUtils.currentUser.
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
            if (user != null) {
                param["lat"] = user.lat
                param["lon"] = user.lon
            }

        } else {
            param["show_location"] = "0"
        }
        // A new random client_id is generated on every attempt, including retries of the same
        // text.
        param["client_id"] = UUID.randomUUID().toString()

        val response = NewsApiProvider.execute {
            addComment(param)
        }

        val body = response.data
        // A transport error or an empty body goes straight to the failure handler, and nothing is
        // saved.
        if (response.error != null || body == null) {
            pop.onCommonFailed()
            return
        }
        // The key and time are saved only here, so a failed or rejected attempt never blocks an
        // identical retry.
        if (body.code == 0 && body.data != null) {
            try {
                MMKV.defaultMMKV().encode("last_news_add_comment_content", lastContent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val lastSubmitTimeForReply = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("last_news_add_comment_time", lastSubmitTimeForReply)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The comment from the response is posted under the event class's name as the key;
            // nothing is posted if the holder returns null.
            val event = AddCommentEvent(body.data!!.comment)
            EventBusHolder.get()?.post(
                AddCommentEvent::class.java.name,
                event
            )

            pop.onCommonSuccess()
        } else {
            pop.onCommonFailed()
        }
    }
}
