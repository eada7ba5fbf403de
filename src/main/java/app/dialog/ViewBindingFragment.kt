/*
 * Minimal dialog on BaseBindingDialog whose only work is inflating the recommend-news layout as
 * its binding. Its view setup and listener hooks are left empty.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding.DialogRecommendNewsBinding
import observers.BaseBindingDialog

class ViewBindingFragment : BaseBindingDialog<ViewBinding>() {
  override fun setupViews() {
    // nothing to do
  }

  override fun setupListeners() {
  }

  override fun createBinding(): ViewBinding {
    return DialogRecommendNewsBinding.inflate(LayoutInflater.from(context))
  }
}
