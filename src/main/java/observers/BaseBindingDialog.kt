package observers

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.b_2
import com.telrenia.android.localnews.en.R

/**
 * binding is non-null only from onCreateView until N clears it, so reading it outside that window
 * gives null.
 */
abstract class BaseBindingDialog<T : b2.a_2> : DialogFragment() {
    var binding: T? = null
    var loadingDialog: Dismissible? = null

    override fun K(bundle: Bundle?) {
        super.K(bundle)
        w0(R.style.DialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned before afterBindingCreated runs, so overrides can already use it.
        binding = createBinding()
        afterBindingCreated()
        return binding?.b()
    }

    abstract fun createBinding(): T

    override fun N() {
        binding = null
        super.N()
    }

    open fun afterBindingCreated() {}

    /**
     * Subclasses cannot reorder these steps: setupViews always runs before setupListeners.
     */
    final override fun W(view: View) {
        setupViews()
        setupListeners()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissing this dialog also dismisses any loading dialog attached to it.
        loadingDialog?.dismiss()
    }

    abstract fun setupViews()

    abstract fun setupListeners()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside or pressing back closes the dialog.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun y0(manager: FragmentManager, tag: String?) {
        // If any step throws IllegalStateException, the dialog is not shown and no error reaches
        // the caller.
        try {
            val ft = b_2(manager)
            ft.m(this)
            ft.e()
            ft.f(0, this, tag, 1)
            ft.c()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Every instance of one subclass uses the same tag, its class name.
     */
    open fun showDialog(fragmentManager: FragmentManager) = y0(fragmentManager, javaClass.toString())
}
