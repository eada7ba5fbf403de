package observers

import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import ui.base.BaseBindingActivity

/**
 * A binding screen that can also show the backend's announcement text in a plain dialog.
 */
abstract class BaseActivity<T : ViewBinding> : BaseBindingActivity<T>() {

    fun showAnnounceDialog(content: String?) {
        if (content.isNullOrEmpty() || isFinishing || isDestroyed) return
        AlertDialog.Builder(this)
            .setMessage(content)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
