/*
 * Notice row in the news detail list. NoticeHideClickHandler logs the matching click and reports
 * it through this holder's onClickLister.
 */
package app.news.holder2

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRecommendNewsNoticeBinding
import app.utils.UpEventUtils

class PermissionNoticeViewHolder(
    context: FragmentActivity,
    val binding: ItemRecommendNewsNoticeBinding,
    val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The show event fires in init, so it is logged once for each holder created, not on each
     * bind.
     */
    init {
        UpEventUtils.trackSubBehavior("AllowNotice_Permission_Show", "location", "NewsDetail")

    }
}
