/*
 * Shows one share option as an icon with a label. The icon resource, label and optional tint come
 * from styled attributes and are read before the layout is inflated. bindViews then checks for the
 * two required children, builds a SwitchableLayoutBinding and applies the values. Changing text or
 * imageResId later does not refresh the views.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import app.binding.SwitchableLayoutBinding

class ShareItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    var text: String = ""

    @DrawableRes
    var imageResId: Int = 0
    var binding : SwitchableLayoutBinding? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ShareItemView)
        imageResId = attributes.getResourceId(1, 0)
        text = attributes.getString(0) ?: ""
        // The TRANSPARENT default means no tint, so an explicit transparent colour in XML is
        // ignored too.
        val colorFilter = attributes.getColor(2, Color.TRANSPARENT)
        attributes.recycle()

        val view = LayoutInflater.from(context).inflate(R.layout.view_share_item, this, false)
        addView(view)
        bindViews(view, colorFilter)
    }

    private fun bindViews(rootView: View, colorFilter: Int) {
        val ivItem = rootView.findViewById<ShapeableImageView?>(R.id.iv_item)
        val tvName = rootView.findViewById<TextView?>(R.id.tv_name)
        if (ivItem == null || tvName == null) {
            // Report the first view that could not be found
            val missingId = if (ivItem == null) R.id.iv_item else R.id.tv_name
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        } else {
            // The root is cast to ConstraintLayout, so any other root type throws
            // ClassCastException here.
            this.binding = SwitchableLayoutBinding(rootView as ConstraintLayout, ivItem, tvName, 1)
            if (colorFilter != Color.TRANSPARENT) {
                ivItem.setColorFilter(colorFilter)
            }
            // imageView is cast to ShapeableImageView, so the binding must hold the iv_item view
            // passed in above.
            binding?.let {
                (it.imageView as ShapeableImageView).setImageResource(this.imageResId)
                it.textView.text = text
            }
        }
    }

}
