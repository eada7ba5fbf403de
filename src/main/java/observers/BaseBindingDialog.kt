/*
 * A base DialogFragment that builds its content from a view binding and fixes the order of the
 * setup hooks. onCreateView asks the subclass for the binding through createBinding, runs
 * afterBindingCreated, then returns the binding root. onViewCreated then always calls setupViews
 * before setupListeners. The binding field is non-null only between onCreateView and
 * onDestroyView, and dismissing the dialog also dismisses whatever loadingDialog is held at that
 * moment.
 */
package observers

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrenia.android.localnews.en.R

abstract class BaseBindingDialog<T : androidx.viewbinding.ViewBinding?> : DialogFragment() {
    var binding: T? = null
    val mBinding: T? get() = binding
    var loadingDialog: Dismissible? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Called in onCreate so the theme is already set when onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        afterBindingCreated()
        return binding?.root
    }

    abstract fun createBinding(): T

    override fun onDestroyView() {
        // Cleared before the superclass call so the destroyed view is not kept alive through the
        // binding; subclasses must not use binding after this point.
        binding = null
        super.onDestroyView()
    }

    open fun afterBindingCreated() {}

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        setupListeners()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadingDialog?.dismiss()
    }

    abstract fun setupViews()

    abstract fun setupListeners()

    fun dismissDialog() = dismiss()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.commitNow()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * The fragment tag is the class's toString value, so every instance of one subclass shares the
     * same tag.
     */
    open fun showDialog(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.toString())
}
