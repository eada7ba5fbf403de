package app.mocklocation

import android.view.LayoutInflater
import app.binding.DebugLocationBinding
import observers.BaseBindingDialog

/**
 * Every button and the root get a click listener that does nothing in this class.
 */
class LocationMockDialog : BaseBindingDialog<DebugLocationBinding>() {
    companion object {
        const val ZERO_FLAG = 0
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        // Without a binding, no listeners are attached, and this method does not retry.
        val binding = binding ?: return
        binding.btnLocation1.setOnClickListener {

        }
        binding.btnLocation2.setOnClickListener {

        }
        binding.btnLocation3.setOnClickListener {

        }
        binding.root.setOnClickListener {

        }
        binding.btnOk.setOnClickListener {

        }
    }

    /**
     * Inflates with the dialog's own context.
     */
    override fun createBinding(): DebugLocationBinding =
        DebugLocationBinding.inflate(LayoutInflater.from(context))
}
