/*
 * Logs AllowNotice_Permission_Click for NewsDetail, then sends "noticeHide" and 2001 to the notice
 * holder's onClickLister.
 */
package app.news.holder2

import android.view.View
import app.utils.UpEventUtils

class NoticeHideClickHandler(
    private val holder: PermissionNoticeViewHolder,
) : (View) -> Unit {
    override fun invoke(it: View) {
        UpEventUtils.trackSubBehavior("AllowNotice_Permission_Click", "location", "NewsDetail")
        holder.onClickLister.invoke(it, "noticeHide", 2001)
    }
}
