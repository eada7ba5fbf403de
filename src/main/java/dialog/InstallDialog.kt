/*
 * Builds the update prompt on the view binding the base dialog inflates. setupViews fills its
 * three texts and setupListeners wires its two taps. The content tap asks the Play update manager
 * to complete the downloaded update, then closes the dialog. show hands the fragment manager to
 * the base class.
 */
package dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.utils.setDebouncedClickListener
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.telrenia.android.localnews.en.R
import databinding.UpdateDialogBinding
import observers.BaseBindingDialog

/**
 * Shown once an in-app update has been downloaded: tapping the message restarts the app to
 * install it; "later" only closes the dialog.
 */
class InstallDialog : BaseBindingDialog<UpdateDialogBinding>() {

    override fun createBinding(): UpdateDialogBinding =
        UpdateDialogBinding.inflate(LayoutInflater.from(context))

    override fun setupViews() {
        // binding is nullable, so both setup steps do nothing while no view binding exists.
        binding?.apply {
            tvContent.setText(R.string.App_Update_Install_Content)
            tvVersion.setText(R.string.App_Dialog_Update_Title)
            actionNextTime.setText(R.string.App_Update_Install_Later)
        }
    }

    override fun setupListeners() {
        binding?.apply {
            tvContent.setDebouncedClickListener {
                // A manager is created on each tap from the dialog's context, which is read before
                // dismiss closes the dialog.
                AppUpdateManagerFactory.create(requireContext()).completeUpdate()
                dismiss()
            }
            actionNextTime.setDebouncedClickListener { dismiss() }
        }
    }

    fun show(manager: FragmentManager) = showDialog(manager)
}
