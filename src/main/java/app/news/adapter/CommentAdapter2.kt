/*
 * Shows a flat list of comments in three row kinds: top-level comments, reply comments and a
 * closing no-more hint. Callers fill the public comments list. getItemViewType maps each entry's
 * model class to a layout ID, and onCreateViewHolder turns that ID into a HeaderViewHolder,
 * SimpleViewHolder or ReplyViewHolder, each given the constructor's clickListener.
 * onBindViewHolder then fills the row from the same entry. Only the last row of the list shows its
 * bottom spacer.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentItemBinding
import app.binding.CommentSecondaryBinding
import app.binding.HotCommentItemBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.CommentModel
import comment.adapter.HeaderViewHolder
import comment.adapter.OnCommentClickListener
import comment.adapter.ReplyViewHolder
import comment.adapter.SimpleViewHolder
import app.runtime.AppUtils.formatTimeAgo
import app.utils.setDebouncedClickListener

/**
 * 评论列表适配器
 *
 */
class CommentAdapter2(val clickListener: (View, Any, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list that every adapter callback reads. It is filled from outside, and nothing here
     * signals changes to the RecyclerView, so callers must notify the adapter after editing it.
     */
    val comments = ArrayList<CommentModel>()

    /**
     * Layout IDs serve only as view type keys. Any entry that is neither CommentMain nor
     * CommentNoMoreHint is treated as a reply row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = comments[position]) {
            is CommentModel.CommentMain -> {
                R.layout.item_comment_main
            }
            is CommentModel.CommentNoMoreHint -> {
                R.layout.item_comment_no_more_hint
            }
            else -> {
                R.layout.item_comment_secondary
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = comments[position]
        // Branches on the view type, then checks the entry's class again. An entry that mapped to
        // the reply layout without being a CommentSecondary is therefore left unbound.
        when (getItemViewType(position)) {
            //一级评论
            R.layout.item_comment_main -> {
                val binding = (holder as HeaderViewHolder).binding
                if (item is CommentModel.CommentMain) {
                    val model = item.comment
                    // Cleared first because holders are reused; otherwise initials from an earlier
                    // comment could stay on top of an avatar image.
                    binding.textAvatar.text = ""
                    // Three avatar cases. An avatar URL is loaded by Glide over a cleared
                    // background. A logged-in user without an avatar gets a solid c6 background
                    // with initials from the name. Anyone else gets the app logo. The Glide clear
                    // calls cancel any earlier load into this reused view, so an old image cannot
                    // land over the new one later.
                    if (model.hasAvatar()) {
                        binding.avatarView.setBackgroundResource(0)
                        com.bumptech.glide.Glide.with(NewsApplication.helper.instance())
                            .load(model.avatar)
                            .placeholder(R.drawable.menu_icon_bg)
                            .into(binding.avatarView)
                    } else if (model.isLogin()) {
                        com.bumptech.glide.Glide.with(NewsApplication.helper.instance())
                            .clear(binding.avatarView)
                        val context = binding.rootView.context
                        binding.avatarView.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.c6
                            )
                        )
                        if (model.hasUserName()) {
                            binding.textAvatar.text = model.getNameAsAvatar()
                        }
                    } else {
                        binding.avatarView.setBackgroundResource(0)
                        com.bumptech.glide.Glide.with(NewsApplication.helper.instance())
                            .clear(binding.avatarView)
                        binding.avatarView.setImageResource(R.drawable.ic_logo)
                    }
                    binding.nameText.text = model.userName
                    binding.timeText.text =
                        formatTimeAgo(binding.rootView.context, model.createTime)
                    binding.commentText.text = model.content
                    // Attached on every bind so the handler refers to this row's current model,
                    // not to the one the holder showed before.
                    setDebouncedClickListener(binding.rootView,
                        OnCommentClickListener(holder, model))

                    val spaceBottom = binding.spaceBottom
                    // Example: with 5 entries, only position 4 shows the spacer. Every other row
                    // hides it, which also resets recycled holders.
                    if (position == comments.size - 1) {
                        spaceBottom.visibility = View.VISIBLE
                    } else {
                        spaceBottom.visibility = View.GONE
                    }
                }
            }
            //底部提示
            R.layout.item_comment_no_more_hint -> {
                holder as SimpleViewHolder
                if (item is CommentModel.CommentNoMoreHint) {
                    val text = item.hint
                }
            }
            //二级评论
            R.layout.item_comment_secondary -> {
                val binding = (holder as ReplyViewHolder).binding
                if (item is CommentModel.CommentSecondary) {
                    holder.bindComment(item.comment, true)
                    val spaceBottom = binding.spaceBottom
                    if (position == comments.size - 1) {
                        spaceBottom.visibility = View.VISIBLE
                    } else {
                        spaceBottom.visibility = View.GONE
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The top-level key inflates item_reply_list_comment_main with attachToRoot false. The else
     * branch builds a reply holder for any other key.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_comment_main -> {
                val inflate = android.view.LayoutInflater.from(parent.context).inflate(
                    R.layout.item_reply_list_comment_main, parent, false)
                return HeaderViewHolder(CommentItemBinding.bind(inflate), clickListener)
            }
            R.layout.item_comment_no_more_hint -> {
                return SimpleViewHolder(HotCommentItemBinding.inflateNoMoreHint(LayoutInflater.from(parent.context), parent), clickListener)
            }
            else -> {
                return ReplyViewHolder(CommentSecondaryBinding.inflate(LayoutInflater.from(parent.context), parent), clickListener)

            }
        }
    }

    override fun getItemCount() = comments.size

}
