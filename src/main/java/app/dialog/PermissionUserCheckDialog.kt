/*
 * A yes/no dialog built by hand from dialog_permission_user_check. Its two text buttons are handed
 * to ChoiceClickListener and ActionClickListener, each built with this dialog and 0. setupViews is
 * empty. show adds a DialogQueue update after the normal show. The Lottie view is only checked to
 * exist and is not kept in the binding.
 */
package app.dialog

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.PermissionUserCheckBinding
import observers.BaseBindingDialog
import app.utils.DialogQueue
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.en.R

/**
 * Yes/no dialog after an auto-start guide: the answer is stored as auto_start_switch and sent
 * under permission_user_check_request_key.
 */
class PermissionUserCheckDialog : BaseBindingDialog<ViewBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        (binding as? PermissionUserCheckBinding)?.run {
            // Yes and no go to two different listener classes, so the two answers are handled
            // apart.
            tvYes.setOnClickListener(ChoiceClickListener(this@PermissionUserCheckDialog, 0))

            // The click for no goes to ActionClickListener, not ChoiceClickListener.
            tvNo.setOnClickListener(ActionClickListener(this@PermissionUserCheckDialog, 0))
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // DialogQueue.queueEnabled is set to true after the base show call, every time this overload
        // shows the dialog.
        DialogQueue.queueEnabled = true
    }

    override fun createBinding(): ViewBinding {
        val reviewView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_user_check, null, false)

        // The cast throws unless the root is a FrameLayout; the same root fills the binding's
        // first two slots.
        val rootView = reviewView as FrameLayout
        // Checked only so that a missing view fails here, with its resource name in the error.
        reviewView.findViewById<LottieAnimationView>(R.id.lottie_view)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.lottie_view))
        val tvNo = reviewView.findViewById<TextView>(R.id.tv_no)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.tv_no))
        val tvYes = reviewView.findViewById<TextView>(R.id.tv_yes)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.tv_yes))
        // Argument order is root, root again, the no button, then the yes button.
        return PermissionUserCheckBinding(rootView, rootView, tvNo , tvYes)
    }

}
