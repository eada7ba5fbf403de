/*
 * Shows a font-size control whose fontView lets the user pick a gear. The chosen gear is saved in
 * MMKV under news_content_font_gear and sent to the parent as a fragment result keyed
 * typeface_font_request_key. setupViews waits 100 ms in the activity's lifecycle scope and reads
 * the saved gear, defaulting to 1. On the first pass it then builds the view's background, the
 * reduce and enlarge icon rects and the gear spacing before placing the thumb. The position
 * listener acts only when the gear differs from the last one it saw.
 */
package app.dialog

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.TypefaceFontBinding
import app.menu.IntPositionListener
import observers.BaseBindingDialog
import androidx.fragment.app.setFragmentResult
import app.utils.dp2px
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TypeFaceFontDialogFragment : BaseBindingDialog<ViewBinding>() {
    override fun setupViews() {
        // Captured by the listener across calls; starting at -1 means the first reported position,
        // even gear 0, counts as a change.
        var currentGear = -1
        (binding as TypefaceFontBinding?)?.let { binding ->
            activity?.let { activity ->
                activity.lifecycleScope.launch {
                    delay(100)
                    var gear = 1
                    // If reading MMKV throws, gear keeps its default of 1.
                    try {
                        gear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val positionListener = object : IntPositionListener {
                        override fun onPositionChanged(position: Int) {
                            if (currentGear != position) {
                                currentGear = position
                                // A failed write is only logged; the result is still delivered to
                                // the parent.
                                try {
                                    MMKV.defaultMMKV().encode("news_content_font_gear", position)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val bundle = Bundle()
                                bundle.putInt("type_font_gear", position)
                                this@TypeFaceFontDialogFragment.setFragmentResult("typeface_font_request_key", bundle)
                            }
                        }
                    }
                    binding.fontView.apply {
                        // First layout: build the icon and track geometry before showing the gear
                        if (bgRect == null) {
                            bgRect = RectF(0f, 0f, viewWidth, viewHeight)
                            val reduceDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_typeface_reduce)
                            // If either drawable cannot be loaded, this pass leaves the thumb
                            // unplaced and no listener attached, while bgRect is already set.
                            if (reduceDrawable != null) {
                                reduceIcon = reduceDrawable.toBitmap()
                                // Centers the icon vertically; e.g. viewHeight 60 and
                                // reduceIconSize 24 give a top of 18.
                                val reduceTop = (viewHeight - reduceIconSize) / 2
                                val reduceLeft = dp2px(16)
                                reduceRect = RectF(reduceLeft, reduceTop, reduceLeft + reduceIconSize, reduceIconSize + reduceTop)
                                val enlargeDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_typeface_enlarge)
                                if (enlargeDrawable != null) {
                                    enlargeIcon = enlargeDrawable.toBitmap()
                                    val enlargeTop = (viewHeight - enlargeIconSize) / 2
                                    val enlargeLeft = viewWidth - dp2px(16) - enlargeIconSize
                                    enlargeRect = RectF(enlargeLeft, enlargeTop, enlargeLeft + enlargeIconSize, enlargeIconSize + enlargeTop)
                                    // Spreads gearCount positions evenly between the two equal
                                    // side insets; e.g. width 360, inset 48 and 5 gears give (360
                                    // - 96) / 4 = 66 per gear.
                                    gearSpacing = (viewWidth - reduceRect!!.left * 2) / (gearCount - 1)
                                    val center = viewHeight / 2
                                    // Both the thumb's x and y start at half the view height
                                    // before updateThumb applies the saved gear.
                                    thumbCenter.x = center
                                    thumbCenter.y = center
                                    thumbX = center
                                    thumbY = center
                                    updateThumb(gear)
                                    listener = positionListener
                                    invalidate()
                                }
                            }
                        } else {
                            // Later passes reuse the built geometry and only restore the saved
                            // gear and reattach the listener.
                            updateThumb(gear)
                            listener = positionListener
                            invalidate()
                        }
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        (binding as TypefaceFontBinding?)?.divider?.setDebouncedClickListener {
            dismiss()
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent; setupViews and setupListeners cast the result back to
        // TypefaceFontBinding.
        return TypefaceFontBinding.inflate(LayoutInflater.from(context))
    }

}
