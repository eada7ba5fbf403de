package app.dialog

import android.view.LayoutInflater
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
 * The comment ids come only from the constructor. No arguments bundle carries them.
 */
class CommentDeleteDialog(
    val newsId: Long,
    val commentId: Long,
    val replyId: Long
) : BaseBindingDialog<ViewBinding>() {


    companion object {
        const val DEFAULT_LIMIT = 0
    }

    val store = lazy { LoadingDialogFragment() }
    val db: NewsDb

    /**
     * The database instance is fetched from the application when the dialog is constructed.
     */
    init {
        db = NewsDb.getInstance(NewsApplication.helper.application)
    }

    override fun setupViews() {
    }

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

    override fun createBinding(): ViewBinding {
        return ConstraintLinearBinding.inflate(LayoutInflater.from(context))
    }

}
