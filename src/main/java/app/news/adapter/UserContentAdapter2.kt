/*
 * RecyclerView adapter that shows a user's liked news entries, each with avatar, user line,
 * relative time, news image, title and an optional comment. Clicks on the whole row and on the
 * inner click area go to the constructor's listener with ClickType CONTENT or NEWS respectively.
 * submitList replaces the data and redraws every row.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserContentBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.UserContent
import app.runtime.AppUtils
import app.utils.setDebouncedClickListener

class UserContentAdapter2(private val clickListener: (View, UserContent, UserContentAdapter2.ClickType) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<UserContent>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds for all positions.
        holder as UserContentViewHolder
        val userContent = items[position]
        val context = holder.binding.root.context

        if (userContent.userHeadUrl.isEmpty()) {
            // Clearing first cancels any pending load from a recycled row, so it can't overwrite
            // the local logo.
            Glide.with(holder.binding.avatar).clear(holder.binding.avatar)
            holder.binding.avatar.setImageResource(R.drawable.ic_logo)
        } else {
            Glide.with(holder.binding.avatar)
                .load(userContent.userHeadUrl)
                .into(holder.binding.avatar)
        }
        // Listeners are set on every bind so that they capture the current item of a recycled
        // holder.
        holder.binding.root.setDebouncedClickListener {
            holder.onClickLister(it, userContent, ClickType.CONTENT)
        }
        holder.binding.clickArea.setDebouncedClickListener {
            holder.onClickLister(it, userContent, ClickType.NEWS)
        }

        holder.binding.user.text =
            context.getString(R.string.App_Mycontent_Liked, userContent.userName + "\t")
        // createTime is in seconds; for example, 90 becomes 90000 ms before formatting.
        holder.binding.time.text = AppUtils.formatTimeAgo(context, userContent.createTime * 1000L)

        Glide.with(holder.binding.newsImage)
            .load(userContent.newsImgUrl)
            .placeholder(R.drawable.big_news_loading)
            .error(R.drawable.big_news_loading)
            .into(holder.binding.newsImage)

        holder.binding.newsText.text = userContent.newsTitle

        // Null or empty text hides the view and clears stale text left from a recycled row.
        if (userContent.content.isNullOrEmpty()) {
            holder.binding.content.visibility = View.GONE
            holder.binding.content.text = ""
        } else {
            holder.binding.content.visibility = View.VISIBLE
            holder.binding.content.text = userContent.content
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            UserContentBinding.inflate(LayoutInflater.from(parent.context), parent)
        return UserContentViewHolder(view, clickListener)
    }


    override fun getItemCount() = items.size

    /**
     * Copies the list into items, so later changes to the caller's list don't reach the adapter
     * until it is submitted again.
     */
    fun submitList(list: List<UserContent>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    enum class ClickType {
        CONTENT, NEWS
    }

    class UserContentViewHolder(
        val binding: UserContentBinding,
        val onClickLister: (View, UserContent, ClickType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
