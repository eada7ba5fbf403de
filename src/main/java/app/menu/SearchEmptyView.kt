/*
 * Empty-result view for search, built in code rather than inflated. A tip text sits above a row
 * holding a single-line input, a clear icon and a submit icon. The hand-made Binding exposes these
 * views the way a generated binding would. attachWithListener stores the StringResultListener
 * before the view joins its parent. The submit tap goes through ClickRouter with code 2 and the
 * whole view, so the input and listener are reachable from there. setDefaultInput pre-fills the
 * text.
 */
package app.menu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.feed2.ClickRouter
import app.utils.DisplayUtils
import com.telrenia.android.localnews.en.R

/**
 * Shown when a search finds nothing: the user can type a source to recommend and submit it to
 * listener.
 */
class SearchEmptyView(context: Context) : FrameLayout(context) {

    /**
     * Implements ViewBinding so code that accepts a generated binding can accept this one. getRoot
     * returns the outer vertical layout.
     */
    class Binding(
        @JvmField val root: LinearLayout,
        @JvmField val tip: TextView,
        @JvmField val input: EditText,
        @JvmField val clear: ImageView,
        @JvmField val submit: ImageView
    ) : ViewBinding {
        override fun getRoot(): View = root
    }

    @JvmField
    val binding: Binding

    @JvmField
    var listener: StringResultListener? = null

    init {
        val tip = TextView(context).apply { setText(R.string.App_NoData) }
        val input = EditText(context).apply { isSingleLine = true; setHint(R.string.App_Search_Recommend_Hint) }
        val inset = DisplayUtils.dpToPx(8)
        // The inset padding on both icons enlarges their tap area without enlarging the images.
        val clear = ImageView(context).apply { setImageResource(R.drawable.ic_closed_black); setPadding(inset, inset, inset, inset) }
        val submit = ImageView(context).apply { setImageResource(R.drawable.icon_search); setPadding(inset, inset, inset, inset) }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // Width 0 with weight 1 gives the input all the row width left after the two icons.
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(clear)
            addView(submit)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The left padding is twice the inset and the right padding is one inset, with no
            // vertical padding.
            setPadding(inset * 2, 0, inset, 0)
            addView(tip)
            addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        binding = Binding(root, tip, input, clear, submit)
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The clear listener receives the whole view rather than just the input.
        clear.setOnClickListener(ClearTextClickListener(this))
        submit.setOnClickListener(ClickRouter(this, 2))
    }

    fun attachWithListener(parent: ViewGroup?, listener: StringResultListener) {
        // The listener is stored even when parent is null, in which case the view is simply not
        // added.
        this.listener = listener
        parent?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setDefaultInput(text: String?) {
        binding.input.setText(text)
    }
}
