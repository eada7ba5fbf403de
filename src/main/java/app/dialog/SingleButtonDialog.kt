/*
 * A one-button notice dialog built by hand from dialog_common_single_btn. The texts come from
 * fixed string resources for a failed comment. setupViews sets the title, content and button text
 * and wires the button to close the dialog before running onConfirm. setupListeners is empty.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.SingleButtonBinding
import observers.BaseBindingDialog
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.en.R

class SingleButtonDialog : BaseBindingDialog<ViewBinding>() {

    /**
     * The resource ids are fixed vals, so every instance shows the same three texts.
     */
    val titleRes = R.string.App_Comment_Failed

    val contentRes = R.string.App_Comment_Failed_Network

    val yesRes = R.string.App_Comment_Yes

    val onConfirm: (() -> Unit)? = null

    override fun setupViews() {
        (binding as? SingleButtonBinding)?.run {
            tvContent.setText(contentRes)
            tvTitle.setText(titleRes)
            tvYes.setText(yesRes)
            tvYes.setDebouncedClickListener {
                // The dialog closes before onConfirm runs.
                dismiss()
                onConfirm?.invoke()
            }
        }
    }

    override fun setupListeners() {

    }

    override fun createBinding(): ViewBinding {
        val reviewView = LayoutInflater.from(context).inflate(R.layout.dialog_common_single_btn, null, false)

        val tvContent = reviewView.findViewById<AppCompatTextView>(R.id.tv_content)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.tv_content))
        val tvTitle = reviewView.findViewById<AppCompatTextView>(R.id.tv_title)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.tv_title))
        val tvYes = reviewView.findViewById<AppCompatTextView>(R.id.tv_yes)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.tv_yes))
        // The root must be a ConstraintLayout or the cast throws. Argument order is root, content,
        // title, button.
        return SingleButtonBinding(reviewView as ConstraintLayout, tvContent, tvTitle, tvYes)
    }
}
