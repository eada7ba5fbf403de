/*
 * getItemOffsets reserves height pixels below each row's bounds, and onDraw paints into that gap,
 * so the two depend on the same last-row test.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal divider of height pixels in the given colour under every row but the last, inset
 * by paddingStart and paddingEnd; edgeOffset sets both insets.
 */
class ListItemDecoration(context: Context, private val height: Int, color: Int) : RecyclerView.ItemDecoration() {
    var paddingStart = 0
    var paddingEnd = 0
    /**
     * Reading gives only paddingStart, so after setting paddingEnd on its own the getter no longer
     * reflects both insets.
     */
    var edgeOffset: Int
        get() = paddingStart
        set(value) {
            paddingStart = value
            paddingEnd = value
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Adapter position count - 1 is the last row; for example, with 5 rows and height 2, rows
        // 0 to 3 get a bottom of 2 and row 4 gets 0.
        outRect.set(0, 0, 0, if (position == count - 1) 0 else height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        // Insets add to the list's own padding; for example, paddingLeft 16 and paddingStart 8 put
        // the divider's left edge at 24.
        val left = (parent.paddingLeft + paddingStart).toFloat()
        val right = (parent.width - parent.paddingRight - paddingEnd).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= count - 1) continue
            // Starts the divider at the child's bottom edge, inside the gap reserved by
            // getItemOffsets.
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + height, paint)
        }
    }
}
