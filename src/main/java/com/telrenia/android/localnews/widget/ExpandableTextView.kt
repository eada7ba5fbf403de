package com.telrenia.android.localnews.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that shows long text folded to a few lines, ending in an ellipsis. Taps go to the
 * row that holds it.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var expanded = false

    /** Shows the given text folded. */
    fun setOriginalText(text: CharSequence?) {
        expanded = false
        setText(text)
        applyFold()
    }

    private fun applyFold() {
        if (expanded) {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = FOLDED_LINES
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    companion object {
        const val FOLDED_LINES = 3
    }
}
