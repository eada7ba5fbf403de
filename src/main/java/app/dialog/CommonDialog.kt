/*
 * A two-button confirm dialog whose texts and click callbacks come from public properties set
 * before it is shown. createBinding builds a CommonBinding from dialog_common by hand. setupViews
 * copies the texts into the views and setupListeners wires both buttons, so each click closes the
 * dialog and then calls its callback. Values changed after setupViews has run do not reach the
 * views.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.CommonBinding
import observers.BaseBindingDialog
import com.telrenia.android.localnews.en.R

class CommonDialog : BaseBindingDialog<ViewBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Receives the clicked view after the dialog is dismissed; when null, the button only closes
     * the dialog.
     */
    var confirmListener: View.OnClickListener? = null

    var cancelListener: View.OnClickListener? = null

    /**
     * Takes precedence over contentText when both are set.
     */
    var titleText: String? = null

    var contentText: String? = null

    /** The confirm button's word; the layout's own word stays when this is not set. */
    var okText: String? = null

    /**
     * The cancel button's word; the layout's own word stays when this is null.
     */
    var cancelText: String? = null

    override fun setupViews() {
        // The dialog's one text area shows the question, whichever name the caller gave it.
        (binding as? CommonBinding)?.tvTitle?.text = titleText ?: contentText
        okText?.let {
           (binding as? CommonBinding)?.btnOk?.text = it
        }
        cancelText?.let {
            (binding as? CommonBinding)?.btnCancle?.text = it}
        // Back presses and taps outside do not close it, so the dialog ends only through one of
        // its two buttons.
        isCancelable = false
    }

    override fun setupListeners() {
        (binding as? CommonBinding)?.run {
            btnCancle.setOnClickListener {
                // dismiss runs before the callback, so anything the callback shows opens after
                // this dialog has started closing.
                dismiss()
                cancelListener?.onClick(it)
            }
            btnOk.setOnClickListener {
                dismiss()
                confirmListener?.onClick(it)
            }
        }
    }

    override fun createBinding(): ViewBinding {
        val reviewView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null, false)

        val cancle = reviewView.findViewById<TextView>(R.id.btn_cancle)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.btn_cancle))
        val ok = reviewView.findViewById<TextView>(R.id.btn_ok)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.btn_ok))
        val tvTitle = reviewView.findViewById<TextView>(R.id.tv_title)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.tv_title))
        reviewView.findViewById<ConstraintLayout>(R.id.update_content)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.update_content))
        // Argument order matches CommonBinding: root, cancel button, confirm button, text area.
        // The root must be a ConstraintLayout or the cast throws.
        return CommonBinding(reviewView as ConstraintLayout, cancle, ok, tvTitle)
    }

}
