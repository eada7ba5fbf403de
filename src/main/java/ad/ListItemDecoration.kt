/*
 * Separates list rows: getItemOffsets reserves a gap after each row (below it in a vertical list,
 * to its right otherwise), and onDraw paints that gap for each attached row except the last. Both
 * read dividerHeight and spaceBottom on every layout or draw pass.
 */
package ad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider of dividerHeight pixels in the given colour between the rows of a list, plus spaceBottom
 * pixels under the last row. drawBeginOffset and drawEndOffset are the same two values under the
 * names the city search screen uses.
 */
class ListItemDecoration(context: Context, private val orientation: Int, color: Int) : RecyclerView.ItemDecoration() {
    var dividerHeight = 1
    var spaceBottom = 0
    var drawBeginOffset: Int
        get() = dividerHeight
        set(value) {
            dividerHeight = value
        }
    var drawEndOffset: Int
        get() = spaceBottom
        set(value) {
            spaceBottom = value
        }
    /**
     * Inside apply, this.color is the Paint's colour, while the bare color is the constructor
     * argument.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get dividerHeight and position 4 gets spaceBottom. With
        // no adapter, count is 0, so only position -1 counts as last.
        val last = position == count - 1
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, if (last) spaceBottom else dividerHeight)
        } else {
            outRect.set(0, 0, if (last) spaceBottom else dividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The last row's spaceBottom gap stays unpainted. Each divider starts at the child's
            // bottom (or right) edge, which is where its reserved offset begins.
            if (parent.getChildAdapterPosition(child) >= count - 1) continue
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom.toFloat()
                c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + dividerHeight, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, parent.paddingTop.toFloat(), left + dividerHeight, (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
