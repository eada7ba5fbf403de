/*
 * Displays notices interleaved with divider rows. The layout id from getItemViewType serves as the
 * view type and selects either a divider holder or a notice holder. The whole list is replaced
 * through setItems, which redraws every row. Notice holders receive the click callback, which
 * reports the view and the notice together with a NoticeAction value.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticeBinding
import app.binding.ItemNoticeDividerBinding
import app.notice.NoticeDividerHolder
import app.notice.NoticeItemHolder
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.NoticeModel

class NoticeAdapter(
    val context: Context,
    val onItemClick: (View, Notice, NoticeAdapter.NoticeAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<NoticeModel>()

    /**
     * The entries are copied into items, so later changes to the caller's list do not reach the
     * adapter. notifyDataSetChanged is needed because no per-row difference is computed.
     */
    fun setItems(list: List<NoticeModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_notice_divider -> {
                NoticeDividerHolder(
                    ItemNoticeDividerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                NoticeItemHolder(
                    context,
                    ItemNoticeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onItemClick
                )
            }
        }
    }

    /**
     * Only notice positions are bound; divider holders receive no data from this method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is NoticeModel.NoticeItem) {
            (holder as NoticeItemHolder).bind(item.notice)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * There is no else branch, so the when must cover every NoticeModel subtype; a new subtype
     * will not compile here until it is given a layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is NoticeModel.NoticeItem -> R.layout.item_notice
        is NoticeModel.NoticeDividerItem -> R.layout.item_notice_divider
    }

    enum class NoticeAction {
        NOTICE, NEWS, MORE
    }
}
