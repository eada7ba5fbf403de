/*
 * Shows one share target as an image with a label. The image resource, label text and optional
 * tint are read from styled attributes first, then the layout is inflated and bound, and those
 * values are pushed into the views. text and imageResId are read only during that binding step, so
 * assigning them afterwards does not change what is shown.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import app.binding.CardProgressBinding

class ShareItemToImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    var text: String = ""

    @DrawableRes
    var imageResId: Int = 0
    var binding: CardProgressBinding? = null

    init {
        // The attributes are read and recycled before inflation so that bindViews can use
        // imageResId and text directly.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ShareItemToImageView)
        imageResId = attributes.getResourceId(1, 0)
        text = attributes.getString(0) ?: ""
        // TRANSPARENT is the default and means no tint, so a transparent colour set in XML is
        // treated the same as no colour.
        val colorFilter = attributes.getColor(2, Color.TRANSPARENT)
        attributes.recycle()

        val view = LayoutInflater.from(context).inflate(R.layout.view_share_item_to_image, this, false)
        addView(view)
        bindViews(view, colorFilter)
    }

    private fun bindViews(rootView: View, colorFilter: Int) {
        val ivItem = rootView.findViewById<ShapeableImageView?>(R.id.iv_item)
        val ivItemBg = rootView.findViewById<ShapeableImageView?>(R.id.iv_item_bg)
        val tvName = rootView.findViewById<TextView?>(R.id.tv_name)
        if (ivItem == null || ivItemBg == null || tvName == null) {
            // Report the first view that could not be found
            val missingId = when {
                ivItem == null -> R.id.iv_item
                ivItemBg == null -> R.id.iv_item_bg
                else -> R.id.tv_name
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        } else {
            // The root is cast to CardView, so the layout root must be a CardView or this throws
            // ClassCastException.
            this.binding = CardProgressBinding(rootView as CardView, ivItem, tvName)
            if (colorFilter != Color.TRANSPARENT) {
                ivItem.setColorFilter(colorFilter)
            }
            // Assigning imageResId or text after this point has no effect on the views.
            binding?.let {
                (it.progressBar as ShapeableImageView).setImageResource(this.imageResId)
                it.text.text = text
            }
        }
    }

}
