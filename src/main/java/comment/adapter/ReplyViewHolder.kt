/*
 * Binds one reply comment into a secondary comment row and sends every click to the single
 * callback given at construction. bindComment first resets the initials text and the Glide target,
 * then picks an avatar image, a colored initials tile for a logged-in user, or the logo. Because
 * of that reset, a recycled row never keeps the previous reply's picture or initials. The comment
 * action and a tap on the whole row both report code 20, while the menu action reports 22.
 */
package comment.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentSecondaryBinding
import app.runtime.AppUtils
import app.utils.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

/**
 * 子评论
 */
class ReplyViewHolder(
    public val binding: CommentSecondaryBinding,
    public val clickListener: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * isReferShow gates the quoted text: it shows only when the flag is set and referContent is
     * non-empty, otherwise it is cleared and hidden.
     */
    fun bindComment(comment: ReplyComment, isReferShow: Boolean) {
        binding.textAvatar.text = ""
        Glide.with(NewsApplication.helper.getApplication()).clear(binding.avatar)
        if (comment.hasAvatar()) {
            Glide.with(NewsApplication.helper.getApplication())
                .load(comment.avatar)
                .placeholder(R.drawable.menu_icon_bg)
                .into(binding.avatar)
        } else if (comment.isLogin()) {
            binding.avatar.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, R.color.c6),
            )
            if (comment.hasUserName()) {
                binding.textAvatar.text = comment.getNameAsAvatar()
            }
        } else {
            binding.avatar.setBackgroundResource(0)
            binding.avatar.setImageResource(R.drawable.ic_logo)
        }
        binding.name.text = comment.userName
        // With showLocation equal to 1 the line reads relative time, " · ", city; any other value
        // shows the time alone.
        if (comment.showLocation == 1) {
            val s =
                AppUtils.formatTimeAgo(binding.root.context, comment.createTime) + " · " + comment.city
            binding.time.text = s
        } else {
            val s = AppUtils.formatTimeAgo(binding.root.context, comment.createTime)
            binding.time.text = s
        }
        if (isReferShow && comment.referContent.isNotEmpty()) {
            binding.referContent.text = comment.referContent
            binding.referContent.visibility = View.VISIBLE
        } else {
            binding.referContent.text = ""
            binding.referContent.visibility = View.GONE
        }
        binding.likeView.setData(comment)
        // The like view's handlers are reassigned on every bind so they capture this reply, not
        // one bound earlier to the same holder.
        binding.likeView.onActionComment = {
            clickListener.invoke(it, comment, 20)
        }
        binding.likeView.onActionMenu = {
            clickListener.invoke(it, comment, 22)
        }
        // A row tap notifies the like view first, then reports code 20, the same code as the
        // comment action.
        setDebouncedClickListener(binding.root) {
            binding.likeView.onParentClick()
            clickListener.invoke(it, comment, 20)
        }
    }

    companion object {
        /**
         * View-type value 0 marks this row kind.
         */
        const val ITEM_TYPE: Int = 0
    }
}
