/*
 * Shows a list header that asks the user to allow notifications. It logs a show event when the
 * holder is created and a click event on tap, each tagged with NoticeFrom's name for from.
 */
package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticePermissionHeaderBinding
import app.utils.setDebouncedClickListener
import app.utils.UpEventUtils

class PermissionNoticeHolder(
    private val binding: ItemNoticePermissionHeaderBinding,
    private val from: Int,
    private val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(
    binding.root
) {

    init {
        UpEventUtils.trackSubBehavior(
            "AllowNotice_Permission_Show",
            "location",
            NoticeFrom.nameOf(from)
        )
    }

    fun bindDescription(desc: String) {
        // The tap forwards desc to the callback with code 80. Calling this again replaces the
        // previous listener.
        setDebouncedClickListener(binding.root) { view ->
            UpEventUtils.trackSubBehavior(
                "AllowNotice_Permission_Click",
                "location",
                NoticeFrom.nameOf(from)
            )
            //授予通知栏权限
            onClickLister(view, desc, 80)
        }
    }
}
