/*
 * Builds a full-width dropdown menu from a list of label and optional-icon pairs, inflating one
 * row per entry into a vertical body container in list order. Each row reports its index to an
 * optional listener after closing the popup, and a tap on the content area outside the rows also
 * closes it. Because rows keep list order, setFavorState can find the favourite row by child
 * position after construction. showBelow anchors the menu under a view and ignores calls while it
 * is already visible.
 */
package app.news.detail

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.en.R

class CommonToolbarPop(
    private val activity: Activity,
    dataList: ArrayList<Pair<String, Int?>>,
    listener: ItemClickListener?
) : PopupWindow(activity) {

    init {
        val conent = LayoutInflater.from(activity).inflate(R.layout.layout_common_toolbar_pop, null)
        // A tap on the root layout outside any row closes the menu.
        conent.setOnClickListener {
            dismissIfShowing()
        }
        val lly_body = conent.findViewById<LinearLayout>(R.id.lly_body)
        for ((index, data) in dataList.withIndex()) {
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, null)
            val tv_name = itemView.findViewById<TextView>(R.id.tv_name)
            tv_name.text = data.first
            // A null icon id gives a text-only row; a non-null id shows the image tinted with t1.
            if (data.second == null) {
                itemView.findViewById<View>(R.id.iv_icon).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.iv_icon).visibility = View.VISIBLE
                data.second?.let {
                    itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(it)
                    itemView.findViewById<ImageView>(R.id.iv_icon)
                        .setColorFilter(ContextCompat.getColor(activity, R.color.t1))
                }
            }
            // The divider is hidden on the final row, so a three-entry list hides it only on index
            // 2.
            if (index == dataList.lastIndex) {
                itemView.findViewById<View>(R.id.line).visibility = View.GONE
            }
            // The popup is dismissed before the callback runs, and the index passed is the entry's
            // position in dataList.
            itemView.setDebouncedClickListener {
                dismissIfShowing()
                listener?.onItemClick(index)
            }
            lly_body.addView(itemView)
        }
        setContentView(conent)
        // Setting a background together with isOutsideTouchable lets touches outside the window
        // dismiss it.
        setBackgroundDrawable(ColorDrawable(0))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }

    fun setFavorState(isFavor: Boolean) {
        // With fewer than three rows, getChildAt returns null and the method changes nothing.
        val lly_body = contentView?.findViewById<LinearLayout>(R.id.lly_body)
        // The favorite entry is the third item of the list
        val view = lly_body?.getChildAt(2) ?: return
        val iv_icon = view.findViewById<ImageView>(R.id.iv_icon)
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        // The favoured state uses the filled icon with i1_4 on both text and icon. The other state
        // uses the outline icon, t1 text and an i1 icon.
        if (isFavor) {
            tv_name.text = activity.getString(R.string.App_Favor)
            iv_icon.setImageResource(R.drawable.icon_collection)
            tv_name.setTextColor(ContextCompat.getColor(activity, R.color.i1_4))
            iv_icon.setColorFilter(ContextCompat.getColor(activity, R.color.i1_4))
        } else {
            tv_name.text = activity.getString(R.string.App_Un_Favor)
            iv_icon.setImageResource(R.drawable.icon_collection_line)
            tv_name.setTextColor(ContextCompat.getColor(activity, R.color.t1))
            iv_icon.setColorFilter(ContextCompat.getColor(activity, R.color.i1))
        }
    }

    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    fun showBelow(anchor: View?) {
        // A null anchor or an already-showing popup makes this a no-op; any exception from
        // showAsDropDown is printed, not thrown.
        anchor ?: return
        if (isShowing) {
            return
        }
        try {
            showAsDropDown(anchor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
