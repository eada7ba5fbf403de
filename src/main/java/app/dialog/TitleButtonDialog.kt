/*
 * A two-button dialog whose title, content and button texts are string resource ids, with
 * callbacks passed to its constructor. createBinding builds a TitleButtonBinding from
 * dialog_common_title_btn by hand. setupViews sets all four texts and wires both buttons, and each
 * button closes the dialog before calling its callback. The buttons default to App_Comment_Yes and
 * App_Comment_Cancel, and a null callback makes its button only close.
 */
package app.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.TitleButtonBinding
import observers.BaseBindingDialog
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.en.R

class TitleButtonDialog(
        val titleRes: Int,
        val contentRes: Int,
        val yesRes: Int = R.string.App_Comment_Yes,
        val cancelRes: Int = R.string.App_Comment_Cancel,
        val onConfirm: (() -> Unit)? = null,
        val onCancel: (() -> Unit)? = null
) : BaseBindingDialog<ViewBinding>() {

    override fun setupViews() {
        (binding as? TitleButtonBinding)?.run {
            // setText(Int) resolves its argument as a string resource, so an id that is not a
            // valid string resource throws Resources.NotFoundException.
            tvTitle.setText(titleRes)
            tvContent.setText(contentRes)
            btnOk.setText(yesRes)
            btnOk.setDebouncedClickListener {
                // dismiss runs first, so onConfirm runs after this dialog has started closing.
                dismiss()
                onConfirm?.invoke()
            }
            btnCancle.setText(cancelRes)
            btnCancle.setDebouncedClickListener {
                // onCancel is called only from this button, never on back presses or taps outside.
                dismiss()
                onCancel?.invoke()
            }
        }
    }

    override fun setupListeners() {
    }

    override fun createBinding(): ViewBinding {

        val reviewView = LayoutInflater.from(context).inflate(R.layout.dialog_common_title_btn, null, false)

        val btn_cancle = reviewView.findViewById<TextView>(R.id.btn_cancle)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.btn_cancle))
        val tv_btnok = reviewView.findViewById<TextView>(R.id.btn_ok)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.btn_ok))
        val tv_content = reviewView.findViewById<AppCompatTextView>(R.id.tv_content)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.tv_content))
        val tv_title = reviewView.findViewById<AppCompatTextView>(R.id.tv_title)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.tv_title))

        // Argument order matches TitleButtonBinding: root, cancel, ok, content, title. The root
        // must be a ConstraintLayout or the cast throws.
        return TitleButtonBinding(reviewView as ConstraintLayout, btn_cancle, tv_btnok, tv_content, tv_title)
    }
}
