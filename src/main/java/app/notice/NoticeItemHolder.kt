package app.notice

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticeBinding
import app.news.adapter.NoticeAdapter
import app.utils.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.Notice

/**
 * One comment notice: who wrote, when, and the news it belongs to. A tap on the row opens the
 * replies (NOTICE), a tap on the news opens it (NEWS), the more button opens the options (MORE).
 */
class NoticeItemHolder(
    val context: Context,
    val binding: ItemNoticeBinding,
    val onItemClick: (View, Notice, NoticeAdapter.NoticeAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(notice: Notice) {
        // Account type 0 is a guest, shown with the app logo as in the comment rows.
        if (notice.fromUserAccountType != 0 && notice.fromUserHeaderUrl.isNotEmpty()) {
            Glide.with(context).load(notice.fromUserHeaderUrl)
                .placeholder(R.drawable.menu_icon_bg).into(binding.avatar)
        } else {
            binding.avatar.setImageResource(R.drawable.ic_logo)
        }
        // Type 1 is a reply to my comment, 2 a reply to my reply, 3 a like.
        binding.userName.text = when (notice.type) {
            1 -> context.getString(R.string.notice_reply_15, notice.fromUserName)
            2 -> context.getString(R.string.notice_mention_15, notice.fromUserName)
            3 -> context.getString(R.string.notice_like_15, notice.fromUserName)
            else -> notice.fromUserName
        }
        binding.time.text = notice.getCreateTime(context)
        binding.unreadDot.visibility = if (notice.isRead) View.GONE else View.VISIBLE
        binding.newsTitle.text = notice.newsTitle
        if (notice.newsImg.isNotEmpty()) {
            binding.newsImage.visibility = View.VISIBLE
            Glide.with(context).load(notice.newsImg)
                .placeholder(R.drawable.small_news_loading).into(binding.newsImage)
        } else {
            binding.newsImage.visibility = View.GONE
        }
        binding.root.setDebouncedClickListener {
            onItemClick(it, notice, NoticeAdapter.NoticeAction.NOTICE)
        }
        binding.newsLayout.setDebouncedClickListener {
            onItemClick(it, notice, NoticeAdapter.NoticeAction.NEWS)
        }
        binding.more.setDebouncedClickListener {
            onItemClick(it, notice, NoticeAdapter.NoticeAction.MORE)
        }
    }
}
