/*
 * Builds a settings row for a permission from an inflated layout: it looks up each child by ID,
 * wraps them in a PermissionMenuItemBinding, then applies the styled attributes for name,
 * description, checked state, icon, icon background and icon tint. setCheckedState switches the
 * row between a check indicator and an action switch and recolours the icon to match.
 * setOnActionListener sends row clicks to one callback, and setOnCheckedChangeListener hooks the
 * switch. The binding is lateinit and is set during init, so every public method relies on
 * construction having finished without throwing.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.en.R
import databinding.PermissionMenuItemBinding
import app.menu.CheckedListenerWrapper
import app.utils.setDebouncedClickListener

class PermissionMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs, 0) {
    private lateinit var binding: PermissionMenuItemBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so it becomes the one
     * child of this view. bindViews has to run here because each public method reads binding.
     */
    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_settings_permission_menu, this, false)
        addView(view)
        bindViews(view, attrs)
    }

    private fun bindViews(rootView: View, attrs: AttributeSet?) {
        val actionSwitch = rootView.findViewById<TextView?>(R.id.action_switch)
        val barrier3 = rootView.findViewById<Barrier?>(R.id.barrier3)
        val checkState = rootView.findViewById<LinearLayout?>(R.id.check_state)
        val desc = rootView.findViewById<TextView?>(R.id.desc)
        val line = rootView.findViewById<View?>(R.id.line)
        val llIcon = rootView.findViewById<LinearLayout?>(R.id.ll_icon)
        val menuIcon = rootView.findViewById<AppCompatImageView?>(R.id.menu_icon)
        val name = rootView.findViewById<TextView?>(R.id.name)
        val switchCompat = rootView.findViewById<SwitchCompat?>(R.id.switch_compat)
        // If any of the nine lookups fails, construction stops. The when below checks the views in
        // the same order, so it names the first one missing, and switch_compat is named only when
        // every other lookup succeeded.
        if (actionSwitch == null || barrier3 == null || checkState == null || desc == null || line == null || llIcon == null || menuIcon == null || name == null || switchCompat == null) {
            // Report the first view that could not be found
            val missingId = when {
                actionSwitch == null -> R.id.action_switch
                barrier3 == null -> R.id.barrier3
                checkState == null -> R.id.check_state
                desc == null -> R.id.desc
                line == null -> R.id.line
                llIcon == null -> R.id.ll_icon
                menuIcon == null -> R.id.menu_icon
                name == null -> R.id.name
                else -> R.id.switch_compat
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(
                missingId))
        } else {
            // The layout root is cast to ConstraintLayout, so a different root type throws
            // ClassCastException here.
            this.binding = PermissionMenuItemBinding(rootView as ConstraintLayout,
                actionSwitch,
                checkState,
                desc,
                line,
                llIcon,
                menuIcon,
                name,
                switchCompat)
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.PermissionMenuItemView)
            try {
                val stringName = attributes.getString(4)
                binding.name.text = stringName

                val stringDesc = attributes.getString(0)
                binding.desc.text = stringDesc

                // setCheckedState runs before the icon attributes are read, so any icon,
                // background or colour given in XML replaces what it set. For example, with index
                // 5 true and index 3 set, the icon takes the attribute colour rather than white.
                val checkedState = attributes.getBoolean(5, false)
                setCheckedState(checkedState)

                val iconId = attributes.getResourceId(1, 0)
                if (iconId != 0) {
                    binding.menuIcon.setImageResource(iconId)
                }
                val menuIconBgId = attributes.getResourceId(2, 0)
                if (menuIconBgId != 0) {
                    binding.llIcon.setBackgroundResource(menuIconBgId)
                }

                // Without index 3, the tint from setCheckedState stays. The i1 fallback is used
                // only when the attribute is present but getColor cannot read it as a colour.
                if (attributes.hasValue(3)) {
                    val iconColor = attributes.getColor(3,
                        ContextCompat.getColor(context, R.color.i1)
                    )
                    binding.menuIcon.setColorFilter(iconColor)
                }
            } finally {
                // Recycling in finally returns the TypedArray even if one of the setters above
                // throws.
                attributes.recycle()
            }
        }
    }

    /**
     * Clicks on actionSwitch pass direct = true, while clicks on checkState or on the whole row
     * pass false. A second call replaces all three listeners.
     */
    fun setOnActionListener(actionListener: (view: View, direct: Boolean) -> Unit) {
        binding.actionSwitch.setDebouncedClickListener { actionListener(it, true) }
        binding.checkState.setDebouncedClickListener { actionListener(it, false) }
        binding.root.setDebouncedClickListener { actionListener(it, false) }
    }

    /**
     * A later call overwrites any icon tint or icon background that came from XML attributes.
     */
    fun setCheckedState(checked: Boolean) {
        if (checked) {
            binding.checkState.visibility = View.VISIBLE
            binding.actionSwitch.visibility = View.GONE
            binding.menuIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))
            binding.llIcon.setBackgroundResource(R.drawable.menu_icon_bg_c7)
        } else {
            binding.checkState.visibility = View.GONE
            binding.actionSwitch.visibility = View.VISIBLE
            binding.menuIcon.setColorFilter(ContextCompat.getColor(context, R.color.i1))
            binding.llIcon.setBackgroundResource(R.drawable.menu_icon_bg_c2)
        }
    }

    /**
     * The switch gets a CheckedListenerWrapper around the listener, not the listener itself.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.switchCompat.setOnCheckedChangeListener(CheckedListenerWrapper(listener))
    }
}
