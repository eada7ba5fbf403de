/*
 * Builds one settings menu row: the constructor inflates the row layout into itself and sets the
 * row's look once from XML attributes, and the public methods later change single parts of it.
 * Attributes are read by index into ShareHelper.menuAttrs, so each index used below must match
 * that attribute's position in the array. The row ends in either an arrow or a switch, and
 * refreshDayNightSwitch sets the switch from the stored night-mode flag.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MenuItemBinding
import app.platform.ShareHelper
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV

class MenuItemView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_FLAG) {

    lateinit var binding: MenuItemBinding

    init {
        val root = LayoutInflater.from(context).inflate(
            R.layout.item_settings_menu, this, false
        )
        addView(root)

        binding = MenuItemBinding.bind(root)

        // The TypedArray must be recycled even when a read throws, which is why recycle sits in
        // finally.
        context.obtainStyledAttributes(attrs, ShareHelper.menuAttrs).apply {
            try {

                // title
                val title = getString(2)
                binding.menuTitle.text = title

                // icon
                val iconResId = getResourceId(0, 0)
                if (iconResId != 0) {
                    binding.menuIcon.setImageResource(iconResId)
                }

                // under line
                val displayLine = getBoolean(4, true)
                if (!displayLine) {
                    binding.underLine.visibility = GONE
                } else {
                    binding.underLine.visibility = VISIBLE
                }

                // right text
                val displayRightText = getBoolean(3, false)
                if (displayRightText) {
                    binding.rightText.visibility = VISIBLE
                } else {
                    binding.rightText.visibility = GONE
                }

                // type: 0 shows the arrow, 1 shows the switch
                when (getInt(1, DEFAULT_FLAG)) {
                    0 -> {
                        binding.right.visibility = VISIBLE
                        binding.switchCompat.visibility = GONE
                    }
                    1 -> {
                        binding.right.visibility = GONE
                        binding.switchCompat.visibility = VISIBLE
                    }
                }

            } finally {
                recycle()
            }
        }
    }

    fun setUnderLineHidden(hidden: Boolean) {

        if (hidden) {
            binding.underLine.visibility = GONE
        } else {
            binding.underLine.visibility = VISIBLE
        }
    }

    fun setRightText(text : String?) {
        // A null text leaves the current text and visibility unchanged, and this method never
        // hides the right text again.
        text ?: return
        binding.rightText.visibility = VISIBLE
        binding.rightText.text = text
    }

    fun refreshDayNightSwitch() {
        var isNightMode = false
        try {
            // The default is false, and a read that throws also leaves the switch unchecked.
            isNightMode = MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.switchCompat.isChecked = isNightMode
    }

    val switch : SwitchCompat get() {
        return binding.switchCompat
    }

    fun setBadgeVisible(visible : Boolean) {
        binding.badge.visibility = if (visible) VISIBLE else GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
