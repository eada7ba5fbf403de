package app.mocklocation

import android.view.LayoutInflater
import app.binding.DebugLocationBinding
import app.news.holder.ViewClickListener
import app.topnews.holder.ItemClickListener
import observers.BaseBindingDialog

/**
 * Debug dialog that makes an entered latitude and longitude the app's location. The first button
 * fills in a fixed test location; the other buttons and the root have no action.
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
        binding.btnLocation1.setOnClickListener(ViewClickListener(binding, 1))
        binding.btnLocation2.setOnClickListener {

        }
        binding.btnLocation3.setOnClickListener {

        }
        binding.root.setOnClickListener {

        }
        binding.btnOk.setOnClickListener(ItemClickListener(binding, this, 1))
    }

    /**
     * Inflates with the dialog's own context.
     */
    override fun createBinding(): DebugLocationBinding =
        DebugLocationBinding.inflate(LayoutInflater.from(context))
}
