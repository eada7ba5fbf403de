package app.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Coloured, tappable "community guidelines" part of the comment tip; a tap runs onClick.
 */
class AllCommunityGuidelinesColorSpan(
    private val color: Int,
    private val onClick: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
