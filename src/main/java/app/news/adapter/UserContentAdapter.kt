/*
 * Lists UserContent entries, each with avatar, user line, age, the related news image and title,
 * and the content text. The adapter owns a plain list that submitList replaces wholesale before
 * redrawing every row, with no diffing. Clicks go to the single callback passed in, tagged CONTENT
 * for the row or NEWS for the news area.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.UserContentBinding
import app.runtime.AppUtils
import app.utils.setDebouncedClickListener
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.UserContent

class UserContentAdapter(val onClickListener: (View, UserContent, ClickType) -> Unit) :
    RecyclerView.Adapter<UserContentAdapter.UserContentViewHolder>() {
    /**
     * Public and mutable; direct changes to this list trigger no redraw, while submitList both
     * replaces it and notifies.
     */
    val contents = ArrayList<UserContent>()

    class UserContentViewHolder(
        val binding: UserContentBinding,
        val onClickListener: (View, UserContent, ClickType) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserContentViewHolder {
        val inflate =
            UserContentBinding.inflate(LayoutInflater.from(parent.context), parent)
        return UserContentViewHolder(inflate, onClickListener)
    }

    override fun onBindViewHolder(holder: UserContentViewHolder, position: Int) {
        val item = contents[position]
        val context = holder.binding.root.context
        // An empty avatar URL clears any Glide request still bound to the reused view, so a late
        // load for the previous item cannot overwrite the logo set next.
        if (item.userHeadUrl.isEmpty()) {
            Glide.with(holder.binding.avatar).clear(holder.binding.avatar)
            holder.binding.avatar.setImageResource(R.drawable.ic_logo)
        } else {
            Glide.with(holder.binding.avatar).load(item.userHeadUrl).into(holder.binding.avatar)
        }
        // Listeners are replaced on every bind and capture this item, so a click reports the item
        // currently shown.
        holder.binding.root.setDebouncedClickListener {
            holder.onClickListener.apply {
                this(holder.binding.root, item, ClickType.CONTENT)
            }
        }
        holder.binding.clickArea.setDebouncedClickListener {
            holder.onClickListener.apply {
                this(holder.binding.clickArea, item, ClickType.NEWS)
            }
        }
        holder.binding.user.text =
            context.getString(R.string.App_Mycontent_Comment, "${item.userName}\t")
        // createTime is multiplied by 1000 before formatting; for example, 90 becomes 90000.
        holder.binding.time.text = AppUtils.formatTimeAgo(context, item.createTime * 1000)
        Glide.with(holder.binding.newsImage).load(item.newsImgUrl)
            .placeholder(R.drawable.big_news_loading)
            .error(R.drawable.big_news_loading)
            .into(holder.binding.newsImage)
        holder.binding.newsText.text = item.newsTitle
        // Visibility is forced to visible on every bind, and a null content shows as empty text.
        with(holder.binding.content) {
            visibility = View.VISIBLE
            text = item.content ?: ""
        }
    }

    override fun getItemCount(): Int = contents.size

    /**
     * Clears, then refills the list and calls notifyDataSetChanged, so every visible row rebinds
     * even if unchanged. An empty list empties the view.
     */
    fun submitList(list: List<UserContent>) {
        contents.clear()
        contents.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * CONTENT comes from a click on the row root, NEWS from a click on clickArea.
     */
    enum class ClickType {
        CONTENT, NEWS,
    }
}
