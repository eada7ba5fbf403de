/*
 * Applies a page of replies to RepliesListActivity. The replies are mapped to models on the IO
 * dispatcher. A no-more hint is added on the last page. On page one the parent comment is put
 * first and the header is filled in. The adapter's rows are replaced on page one and appended on
 * later pages. Finally the empty view or the list is shown, depending on whether the adapter has
 * rows.
 */
package app.comment

import android.view.View
import androidx.core.content.ContextCompat
import app.runtime.AppUtils.formatTimeAgo
import app.menu.CommonEmptyView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RepliesLoadJob {

    suspend operator fun invoke(
        replyList: ReplyList?,
        activity: RepliesListActivity,
    ) {
        if (null != replyList) {
            val models = withContext(Dispatchers.IO) {
                ReplyListMapJob(replyList)
            }.toMutableList()
            // The last page is detected when the server's next page equals the current one. For
            // example, page 3 with nextPageNo 3 sets firstLoad false and adds the hint.
            activity.firstLoad = activity.page != replyList.nextPageNo
            if (!activity.firstLoad) { // 加载到最后一页了
                models.add(CommentModel.CommentNoMoreHint(activity.getString(R.string.App_Comment_No_More)))
            }

            if (activity.page == 1) { // 第一页
                val comment = replyList.comment
                val binding = activity.binding
                // The parent comment is inserted at index 0 after the hint was appended, so the
                // hint stays last.
                models.add(0, CommentModel.CommentMain(comment))
                // 设置被评论的主评论
                binding.tvLike.text = comment.likeCount.toString()
                if (comment.isLike()) { //点赞
                    binding.icLike.setImageResource(R.drawable.ic_fabulous_selector)
                } else {
                    binding.icLike.setImageResource(R.drawable.ic_fabulous_normal)
                }
                val binding2 = binding.layoutTop
                binding2.infoLayout.setBackgroundResource(R.color.c1_1)
                // There are three avatar cases: an image URL loaded with Glide, a logged-in user
                // without an image who gets a colour and a name initial, or the app logo.
                if (comment.hasAvatar()) {//头像
                    // Resetting the background to 0 clears a colour left by an earlier bind.
                    binding2.avatarView.setBackgroundResource(0)
                    Glide.with(NewsApplication.helper.getContext()).load(comment.avatar)
                        .placeholder(R.drawable.menu_icon_bg)
                        .into(binding2.avatarView)
                } else if (comment.isLogin()) {
                    binding2.avatarView.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.c6))
                    if (comment.hasUserName()) {
                        binding2.textAvatar.text = comment.getNameAsAvatar()
                    }
                } else {
                    binding2.avatarView.setBackgroundResource(0)
                    binding2.avatarView.setImageResource(R.drawable.ic_logo)
                }
                binding2.nameText.text = comment.userName
                binding2.timeText.text = formatTimeAgo(binding.root.context, comment.createTime)
                binding2.commentText.text = comment.content

                // The comment is handed to the like-state update before it is stored on the
                // activity.
                RepliesListActivity.updateLikeState(activity, comment)
                activity.comment = comment

                val adapter = activity.adapter
                // Page one replaces the adapter's rows, while later pages append to them.
                // notifyDataSetChanged redraws every row in both cases.
                adapter.comments.clear()
                adapter.comments.addAll(models)
                adapter.notifyDataSetChanged()
            } else {
                val adapter = activity.adapter
                adapter.comments.addAll(models)
                adapter.notifyDataSetChanged()
            }
            // The page number is advanced only after the page-one branch has read the old value.
            activity.page = replyList.nextPageNo

        }
        // This runs even when replyList is null, so an empty adapter after a failed load still
        // shows the empty view.
        val binding = activity.binding
        if (activity.adapter.itemCount == 0) {
            // The empty view is created and attached once, then reused by later calls.
            if (activity.emptyView == null) {
                activity.emptyView = CommonEmptyView(activity)
                activity.emptyView?.setTipTxt(R.string.App_commet_notexist)
                activity.emptyView?.attachTo(binding.root)
            }
            activity.emptyView?.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        } else {
            activity.emptyView?.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }

    object ReplyListMapJob {

        operator fun invoke(replyList: ReplyList): List<CommentModel> {
            val result = mutableListOf<CommentModel>()
            replyList.list.forEach {
                result.add(CommentModel.CommentSecondary(it))
            }
            return result
        }
    }
}
