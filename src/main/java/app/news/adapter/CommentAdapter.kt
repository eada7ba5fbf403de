/*
 * Lists comments and their replies from a flat list of CommentModel rows: main comments, replies,
 * a more-replies hint and a no-more hint. getItemViewType returns a layout resource id for each
 * row kind. onCreateViewHolder inflates that layout into the matching holder, and onBindViewHolder
 * fills the holder from the row's comment. The adapter owns the list: setItems replaces it and del
 * removes rows, and both then call notifyDataSetChanged. Every holder gets the onActionListener
 * callback, and listeners made at bind time carry the holder and comment to it.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.widget.CommentLikeView
import app.binding.CommentMainBinding
import app.binding.CommentSecondaryBinding
import app.binding.HotCommentItemBinding
import app.binding.ItemNewsParagraphContentBinding
import app.runtime.AppUtils.formatTimeAgo
import app.utils.setDebouncedClickListener
import comment.adapter.ActionClickListener
import comment.adapter.CommentItemViewHolder
import comment.adapter.ConstraintViewHolder
import comment.adapter.MenuClickListener
import comment.adapter.ShareClickListener
import comment.adapter.ReplyViewHolder
import comment.adapter.SimpleViewHolder

class CommentAdapter(private val onActionListener: (View, Any, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A comment, its replies and its hints are separate entries, and del finds them by id rather
     * than by position.
     */
    val items = ArrayList<CommentModel>()

    fun setItems(list: List<CommentModel>) {
        // Copies the caller's entries into this list, so later changes to the caller's list do not
        // reach the adapter.
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Takes a comment off the list with its replies and its more-replies hint; with a replyId
     * other than 0, only that reply.
     */
    fun del(commentId: Long, replyId: Long = 0L) {
        // A replyId of 0 means the whole comment goes. Neither branch ever removes a
        // CommentNoMoreHint entry.
        if (replyId == 0L) {
            items.removeAll {
                (it is CommentModel.CommentMain && it.comment.id == commentId) ||
                        (it is CommentModel.CommentSecondary && it.comment.commentId == commentId) ||
                        (it is CommentModel.CommentMoreHint && it.comment.id == commentId)
            }
        } else {
            items.removeAll {
                it is CommentModel.CommentSecondary && it.comment.commentId == commentId && it.comment.id == replyId
            }
        }
        // Called even when nothing matched, so every row is rebound anyway.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so these four cases cover every CommentModel. The returned layout
        // id is also the view type that onCreateViewHolder switches on.
        return when (items[position]) {
            is CommentModel.CommentMain -> R.layout.item_comment_main
            is CommentModel.CommentSecondary -> R.layout.item_comment_secondary
            is CommentModel.CommentMoreHint -> R.layout.item_comment_more_hint
            is CommentModel.CommentNoMoreHint -> R.layout.item_comment_no_more_hint
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        // Dispatches on the view type and then checks the model type again before reading from it.
        when (getItemViewType(position)) {
            R.layout.item_comment_main -> {
                (holder as CommentItemViewHolder).apply {
                    if (model is CommentModel.CommentMain) {
                        val comment = model.comment
                        // Cleared first because holders are reused; otherwise a row with an avatar
                        // image could keep the initials of the row it showed before.
                        binding.textAvatar.text = ""
                        // There are three avatar cases: an image URL loaded by Glide over a
                        // placeholder, a logged-in user without an image shown as colour c6 with
                        // initials, and otherwise the app logo.
                        if (comment.hasAvatar()) {
                            binding.avatar.setBackgroundResource(0)
                            Glide.with(NewsApplication.app).load(comment.avatar)
                                .placeholder(R.drawable.menu_icon_bg).into(binding.avatar)
                        } else {
                            if (comment.isLogin()) {
                                binding.avatar.run {
                                    // Clearing the Glide target cancels a load still pending from
                                    // an earlier binding, which would otherwise paint over the
                                    // colour.
                                    Glide.with(NewsApplication.app).clear(binding.avatar)
                                    setBackgroundColor(
                                        ContextCompat.getColor(
                                            binding.root.context,
                                            R.color.c6
                                        )
                                    )
                                    if (comment.hasUserName()) {
                                        binding.textAvatar.text = comment.getNameAsAvatar()
                                    }
                                }
                            } else {
                                binding.avatar.run {
                                    setBackgroundResource(0)
                                    Glide.with(NewsApplication.app).clear(binding.avatar)
                                    setImageResource(R.drawable.ic_logo)
                                }
                            }
                        }
                        binding.name.text = comment.userName
                        // Only showLocation equal to 1 adds the city: the relative time, then " ·
                        // ", then comment.city.
                        if (comment.showLocation == 1) {
                            binding.time.text = (formatTimeAgo(
                                binding.root.context,
                                comment.createTime
                            ) + " · " + comment.city)
                        } else {
                            binding.time.text = (formatTimeAgo(binding.root.context, comment.createTime))
                        }
                        binding.likeView.setData(comment)
                        // The comment action and a tap on the whole row use the same listener
                        // type, so tapping the row acts like the like view's comment action.
                        binding.likeView.onActionComment = ActionClickListener(this, comment)
                        binding.likeView.onActionMenu = MenuClickListener(this, comment)
                        binding.root.setDebouncedClickListener(ActionClickListener(this, comment))
                    }
                }
            }

            R.layout.item_comment_more_hint -> {
                (holder as ConstraintViewHolder).apply {
                    if (model is CommentModel.CommentMoreHint) {
                        val comment = model.comment
                        // Fills the App_Comment_More string with the reply count as text.
                        binding.textView.text = binding.textView.context.getString(
                            R.string.App_Comment_More, comment.replyCount.toString()
                        )
                        binding.root.setDebouncedClickListener(ShareClickListener(this, comment))
                    }
                }

            }

            R.layout.item_comment_no_more_hint -> {
                (holder as SimpleViewHolder).apply {
                    if (model is CommentModel.CommentNoMoreHint) {

                        val hint = model.hint
                    }
                }
            }

            R.layout.item_comment_secondary -> {
                (holder as ReplyViewHolder).apply {
                    if (model is CommentModel.CommentSecondary) {

                        val comment = model.comment

                        bindComment(comment, false)
                    }
                }
            }
        }
    }

    /**
     * For each layout, the holder type built here must match the cast in onBindViewHolder, or
     * binding throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_comment_main -> {
                val view = LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_comment_main, parent, false)
                // Required child views are checked in order; the first missing one is reported.
                var missingId = R.id.avatar
                val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.avatar)
                if (avatar != null) {
                    missingId = R.id.comment_like_view
                    val likeView =
                        ViewBindings.findChildViewById<CommentLikeView>(view, R.id.comment_like_view)
                    if (likeView != null) {
                        missingId = R.id.info
                        // info and space are only checked to exist; they are not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.info) != null) {
                            missingId = R.id.name
                            val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                            if (name != null) {
                                missingId = R.id.space
                                if (ViewBindings.findChildViewById<Space>(view, R.id.space) != null) {
                                    missingId = R.id.text_avatar
                                    val textAvatar =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.text_avatar)
                                    if (textAvatar != null) {
                                        missingId = R.id.time
                                        val time = ViewBindings.findChildViewById<TextView>(
                                            view,
                                            R.id.time
                                        )
                                        if (time != null) {
                                            // The root of item_comment_main must be a
                                            // ConstraintLayout for this cast to succeed.
                                            return CommentItemViewHolder(
                                                CommentMainBinding(
                                                    view as ConstraintLayout,
                                                    avatar,
                                                    likeView,
                                                    name,
                                                    textAvatar,
                                                    time
                                                ),
                                                onActionListener
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup above returned null. getResourceName turns missingId
                // into its full resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            R.layout.item_comment_more_hint -> {
                val view = LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_comment_more_hint, parent, false)
                // The elvis throws at once if more_hint is missing and names it in the message.
                val moreHint = ViewBindings.findChildViewById<TextView>(view, R.id.more_hint)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.more_hint)
                    )
                ConstraintViewHolder(
                    ItemNewsParagraphContentBinding(view as ConstraintLayout, moreHint),
                    onActionListener
                )
            }

            R.layout.item_comment_no_more_hint -> {
                SimpleViewHolder(
                    HotCommentItemBinding.inflateNoMoreHint(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    ), onActionListener
                )
            }

            R.layout.item_comment_secondary -> {
                ReplyViewHolder(
                    CommentSecondaryBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    ), onActionListener
                )
            }

            else -> {
                // Any view type other than the four layouts gets the same reply holder as
                // item_comment_secondary.
                ReplyViewHolder(
                    CommentSecondaryBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    ), onActionListener
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts every entry, hints included.
        return items.size
    }

}
