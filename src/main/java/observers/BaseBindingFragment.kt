/*
 * A base Fragment that inflates its layout from a binding supplied by the subclass and keeps it in
 * binding only from onCreateView until onDestroyView. Once the view exists, it always runs
 * setupViews before setupListeners.
 */
package observers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseBindingFragment<T : androidx.viewbinding.ViewBinding> : Fragment() {
    var binding: T? = null

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding?.root
    }

    abstract fun createBinding(): T

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        setupListeners()
    }

    abstract fun setupViews()

    abstract fun setupListeners()
}
