package app.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.EmptyStateBinding
import com.telrenia.android.localnews.en.R

/**
 * The empty state of a list: an icon, a tip and an optional action below it. Screens create it
 * once, attach it to their root and then only toggle its visibility.
 */
class CommonEmptyView(context: Context) : FrameLayout(context) {
    @JvmField
    val binding: EmptyStateBinding =
        EmptyStateBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_empty_content, this, false))

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        binding.icon.visibility = View.GONE
        binding.content.setText(R.string.App_NoData)
        binding.viceIcon.visibility = View.GONE
        binding.viceContent.visibility = View.GONE
    }

    fun attachTo(parent: ViewGroup?) {
        parent?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setTipTxt(textRes: Int) {
        binding.content.setText(textRes)
    }

    /**
     * Shows an action (text and icon) under the tip; tapping it runs action.
     */
    fun showTip(textRes: Int, iconRes: Int, action: () -> Unit) {
        binding.viceContent.setText(textRes)
        binding.viceContent.visibility = View.VISIBLE
        (binding.viceIcon as? android.widget.ImageView)?.setImageResource(iconRes)
        binding.viceIcon.visibility = View.VISIBLE
        binding.viceContent.setOnClickListener { action() }
        binding.viceIcon.setOnClickListener { action() }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    companion object {
        /**
         * Builds the view over list: it is added to the list's parent, with iconRes shown when
         * showIcon is true.
         */
        fun create(list: View, iconRes: Int, showIcon: Boolean): CommonEmptyView {
            val view = CommonEmptyView(list.context)
            view.binding.icon.setImageResource(iconRes)
            view.binding.icon.visibility = if (showIcon) View.VISIBLE else View.GONE
            view.attachTo(list.parent as? ViewGroup)
            return view
        }
    }
}
