/*
 * Empty-state view for the Local list, built from the shared empty-content layout with both icons
 * hidden. The main text reports the empty list and the secondary text offers a location change.
 * Callers create it, call attachTo to fill a parent, then call bindChangeLocation to send taps on
 * the secondary text to their action.
 */
package app.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.EmptyStateBinding
import app.dialog.ActionClickListener
import com.telrenia.android.localnews.en.R

/**
 * Shown when the Local list comes back empty; its action opens the city screen.
 */
class LocalEmptyView(context: Context) : FrameLayout(context) {
    @JvmField
    val binding: EmptyStateBinding =
        EmptyStateBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_empty_content, this, false))

    init {
        // The layout was inflated without attaching so that its root can be added here, full width
        // and centred vertically.
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        binding.icon.visibility = View.GONE
        binding.content.setText(R.string.App_Local_Empty)
        binding.viceIcon.visibility = View.GONE
        binding.viceContent.setText(R.string.App_Location_Change_22)
    }

    fun attachTo(parent: ViewGroup?) {
        // A null parent leaves the view detached without error.
        parent?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Rapid repeat taps on the action are dropped (ActionClickListener's default branch).
     */
    fun bindChangeLocation(action: () -> Unit) {
        binding.viceContent.setOnClickListener(ActionClickListener(action, -1))
    }
}
