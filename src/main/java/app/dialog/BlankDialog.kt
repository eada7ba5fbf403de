/*
 * A dialog with empty setup and listener hooks whose whole view is a DialogRecommendNewsBinding
 * inflated from the dialog's context.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding.DialogRecommendNewsBinding
import observers.BaseBindingDialog

class BlankDialog : BaseBindingDialog<ViewBinding>() {
    override fun setupViews() {

    }

    override fun setupListeners() {

    }

    override fun createBinding(): ViewBinding {
        return DialogRecommendNewsBinding.inflate(LayoutInflater.from(context))
    }

}
