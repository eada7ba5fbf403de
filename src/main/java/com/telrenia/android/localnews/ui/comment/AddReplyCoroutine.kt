/*
 * Inserts a reply from an AddReplyEvent directly below its parent comment in the activity's
 * adapter list and raises that parent's reply count by one; when no parent matches, insertTo stays
 * -1 and the list is left alone.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddReplyCoroutine(private val activity: CommentListActivity, private val event: AddReplyEvent) {
    suspend fun run() {
        var insertTo = -1
        // The scan and the replyCount change run on the main dispatcher, without a re-dispatch
        // when already on it.
        withContext(Dispatchers.Main.immediate) {
            activity.adapter.items.forEachIndexed traverseAdapterItem@{ index, item ->
                if (item is CommentModel.CommentMain
                    && item.comment.id == event.replyInfo.commentId
                ) {
                    item.comment.replyCount++
                    insertTo = index + 1
                    return@traverseAdapterItem
                }
            }
        }

        if (insertTo != -1) {
            activity.adapter.items.add(insertTo, CommentModel.CommentSecondary(event.replyInfo.copy()))
            activity.adapter.notifyDataSetChanged()
        }
    }
}
