/*
 * Merges one page of remind notices into the view model and advances paging. On the first page it
 * stores the newest notice id under last_notice_id. The notices are appended to noticeItems, which
 * persists across pages, and the whole accumulated list is posted.
 */
package app.home

import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.network.rsp.NoticeResp
import com.tencent.mmkv.MMKV

class NoticeResponseHandler(
    private val viewModel: NoticeViewModel,
) : suspend (NoticeResp<Notice>) -> Unit {
    override suspend fun invoke(it: NoticeResp<Notice>) {
        // The stored id becomes lastNoticeId on the next first-page load, so everything on this
        // page counts as seen then.
        if (viewModel.nextSequence == 0L && it.max_sequence != 0L) {
            val maxSequence = it.max_sequence
            try {
                MMKV.defaultMMKV().encode("last_notice_id", maxSequence)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A null list posts nothing; only the paging fields below change.
        it.list?.also { list ->
            if (list.isNotEmpty()) {
                // When max_sequence is 0, the first listed notice's id is stored instead.
                if (viewModel.nextSequence == 0L && it.max_sequence == 0L) {
                    val id = list[0].id
                    try {
                        MMKV.defaultMMKV().encode("last_notice_id", id)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // -1 means no id was stored, so no notice is judged seen and no divider is added.
                if (viewModel.lastNoticeId == -1L) {
                    list.forEach { notice ->
                        viewModel.noticeItems.add(NoticeModel.NoticeItem(notice))
                    }
                } else {
                    val newList = ArrayList<NoticeModel>()
                    val oldList = ArrayList<NoticeModel>()

                    list.forEach { notice ->
                        if (notice.id <= viewModel.lastNoticeId) {
                            oldList.add(NoticeModel.NoticeItem(notice))
                        } else {
                            newList.add(NoticeModel.NoticeItem(notice))
                        }
                    }

                    // Unseen notices come first, separated from the already seen ones by a divider
                    if (newList.isNotEmpty()) {
                        viewModel.noticeItems.addAll(newList)
                        viewModel.noticeItems.add(NoticeModel.NoticeDividerItem())
                    }

                    viewModel.noticeItems.addAll(oldList)
                }
                viewModel.noticeListData.postValue(viewModel.noticeItems)
            } else {
                viewModel.noticeListData.postValue(ArrayList())
            }
        }

        // A next_sequence of 0 turns hasMore false, so later loadNotice calls return at once.
        viewModel.hasMore = it.next_sequence != 0L
        viewModel.nextSequence = it.next_sequence
    }
}
