package app.dialog

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import observers.BaseBindingDialog

/**
 * A spinner shown over the screen while a request runs; callers show it with showDialog and
 * close it with dismiss.
 */
class LoadingDialogFragment : BaseBindingDialog<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val root = FrameLayout(requireContext())
        root.addView(
            ProgressBar(requireContext()),
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        return ViewBinding { root }
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
    }
}
