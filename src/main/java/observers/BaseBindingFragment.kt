package observers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * binding is set in onCreateView and cleared in N before the superclass runs; it is null outside
 * that window.
 */
abstract class BaseBindingFragment<T : b2.a_2> : Fragment() {
    var binding: T? = null

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding?.b()
    }

    abstract fun createBinding(): T

    override fun N() {
        binding = null
        super.N()
    }

    final override fun W(view: View) {
        setupViews()
        setupListeners()
    }

    abstract fun setupViews()

    abstract fun setupListeners()
}
