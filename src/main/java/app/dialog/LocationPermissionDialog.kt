/*
 * Presents a location-permission prompt with a chained Lottie animation. The location animation
 * plays once, its end reveals the geo animation and plays it once, and the geo end reveals the
 * ripple animation, which loops. Two flags keep each stage from restarting on a repeated end
 * event. The open and close buttons pass the click to callbacks supplied by the caller, and both
 * the show and open events carry fromSource. Open tracks, dismisses and then calls back; close
 * calls back and then dismisses.
 */
package app.dialog

import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.LocationPermissionBinding
import androidx.viewbinding.ViewBinding
import observers.BaseBindingDialog
import app.utils.NewsViewUtils
import app.utils.setDebouncedClickListener
import app.utils.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R

class LocationPermissionDialog : BaseBindingDialog<ViewBinding>() {

    /**
     * Set by the caller before the click; when it is null, open only tracks and dismisses.
     */
    var onOpenClick: ((View) -> Unit)? = null

    var onCloseClick: ((View) -> Unit)? = null

    /**
     * Becomes true on the first end of the location animation, so the geo stage is started at most
     * once.
     */
    var geoAnimEnded: Boolean = false

    /**
     * Same guard for the ripple stage, set on the first end of the geo animation.
     */
    var rippleAnimEnded: Boolean = false

    /**
     * Stays empty unless set before showDialog, and every event then carries that empty source.
     */
    var fromSource: String = ""

    override fun setupViews() {
        (mBinding as? LocationPermissionBinding)?.apply {
            // Dark mode picks the night animation asset.
            if (NewsApplication.helper.isDarkMode()) {
                this.lottieLocation.setAnimation(R.raw.json_location_night)
            } else {
                this.lottieLocation.setAnimation(R.raw.json_location)
            }
            // A repeat count of 0 plays the animation once, so onAnimationEnd fires and starts the
            // next stage.
            this.lottieLocation.repeatCount = 0
            this.lottieLocation.playAnimation()
            this.lottieLocation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    if (!geoAnimEnded) {
                        geoAnimEnded = true

                        (mBinding as? LocationPermissionBinding)?.apply {
                            this.lottieGeo.visibility = View.VISIBLE
                            this.lottieGeo.repeatCount = 0
                            this.lottieGeo.playAnimation()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            this.lottieGeo.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    if (!rippleAnimEnded) {
                        rippleAnimEnded = true

                        (mBinding as? LocationPermissionBinding)?.apply {
                            // -1 makes Lottie repeat without end, so the ripple keeps looping
                            // while the dialog is shown.
                            this.lottieRipple.repeatCount = -1
                            this.lottieRipple.visibility = View.VISIBLE
                            this.lottieRipple.playAnimation()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }

    }

    override fun setupListeners() {
        (mBinding as? LocationPermissionBinding)?.apply {
            val actionOpen = this.actionOpen
            actionOpen.setDebouncedClickListener {
                // The click is tracked before dismissal and before the caller's callback runs.
                UpEventUtils.trackSubBehavior("Location_Permission_Click", "location", fromSource)
                dismissDialog()
                onOpenClick?.invoke(it)
            }
            val actionClose = this.actionClose
            actionClose.setDebouncedClickListener {
                // Close calls back before dismissing, the reverse of the open order.
                onCloseClick?.invoke(it)
                dismissDialog()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // The show event is sent before the base class shows the dialog, using the fromSource
        // value at that moment.
        UpEventUtils.trackSubBehavior("Location_Permission_Show", "location", fromSource)
        super.showDialog(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(SearchKeyListener.INSTANCE)
        return dialog
    }

    override fun createBinding(): ViewBinding {
        return LocationPermissionBinding.inflate(LayoutInflater.from(context))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
