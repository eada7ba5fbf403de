/*
 * Clickable text span drawing its text in the given color without underline; a click runs the
 * onClick lambda and ignores the clicked view.
 */
package app.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColorClickSpan(val color: Int, val onClick: () -> Unit) :
    ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color //设置文本颜色
        ds.isUnderlineText = false // 去除超链接的下划线
    }

    override fun onClick(widget: View) {
        onClick.invoke()
    }
}
