/*
 * Hosts a delete row for a comment and asks for confirmation before anything is removed. Tapping
 * the root content dismisses the dialog. Tapping the delete row opens a TitleButtonDialog. On
 * confirm, DelCommentCoroutine runs. On cancel, this dialog dismisses.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.ConstraintLinearBinding
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.db.NewsDb
import kotlinx.coroutines.launch
import observers.BaseBindingDialog

/**
 * The comment ids are kept in the arguments bundle, so a dialog the fragment manager recreates
 * still has them.
 */
class CommentDeleteDialog(
    newsId: Long = 0,
    commentId: Long = 0,
    replyId: Long = 0
) : BaseBindingDialog<ViewBinding>() {
    init {
        arguments = bundleOf("newsId" to newsId, "commentId" to commentId, "replyId" to replyId)
    }
    /**
     * Each read goes back to the arguments bundle; requireArguments cannot throw here because init
     * always sets arguments.
     */
    val newsId get() = requireArguments().getLong("newsId")
    val commentId get() = requireArguments().getLong("commentId")
    val replyId get() = requireArguments().getLong("replyId")


    companion object {
        const val DEFAULT_LIMIT = 0
    }

    /**
     * The Lazy is held as a plain value, so LoadingDialogFragment is built only on the first
     * store.value access.
     */
    val store = lazy { LoadingDialogFragment() }
    val db: NewsDb

    init {
        // The database is looked up through the application helper at construction, before the
        // dialog is attached to any context.
        db = NewsDb.getInstance(NewsApplication.helper.application)
    }

    override fun setupViews() {
    }

    /**
     * The binding from createBinding is cast back to ConstraintLinearBinding; if it is null, apply
     * is skipped and no listener is set.
     */
    override fun setupListeners() {
        (binding as ConstraintLinearBinding?)?.apply {
            clRootContent.setDebouncedClickListener {
                dismiss()
            }
            llDel.setDebouncedClickListener {
                // Deletion runs only after confirmation. Cancelling calls dismiss.
                TitleButtonDialog(
                    titleRes = R.string.App_Comment_delete,
                    contentRes = R.string.App_Comment_Suredelete,
                    onConfirm = {
                        requireActivity().lifecycleScope.launch {
                            // The deletion coroutine runs in requireActivity()'s lifecycleScope, not in this
                            // dialog's scope.
                            this@CommentDeleteDialog.DelCommentCoroutine()
                        }
                    },
                    onCancel = {
                        dismiss()
                    }).showDialog(parentFragmentManager)
            }

        }
    }

    /**
     * Inflated without a parent view, so layout params come from the dialog window.
     */
    override fun createBinding(): ViewBinding {
        return ConstraintLinearBinding.inflate(LayoutInflater.from(context))
    }

}
