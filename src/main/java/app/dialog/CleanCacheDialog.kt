/*
 * A dialog that builds a CacheBinding by hand from dialog_clean_cache and draws under a
 * transparent status bar. createBinding does all the work: it inflates the layout, checks that
 * every required view is present, and hands the root, progress bar, Lottie view and tip text to
 * the binding. setupViews and setupListeners are empty, so the layout shows as inflated, with no
 * text set and no clicks handled.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.CacheBinding
import observers.BaseBindingDialog
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.en.R

class CleanCacheDialog : BaseBindingDialog<ViewBinding>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window comes from the dialog the base class built; a null window is skipped, and the
        // dialog still shows with the theme's status bar color.
        val dialog = super.onCreateDialog(savedInstanceState)
        //状态栏透明
        val window = dialog.window
        window?.statusBarColor = Color.TRANSPARENT
        return dialog
    }

    override fun setupViews() {

    }

    override fun setupListeners() {

    }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent, so the root's own layout_width and layout_height attributes
        // are not applied.
        val reviewView = LayoutInflater.from(context).inflate(R.layout.dialog_clean_cache, null, false)

        // The barrier and update_content are only checked and not kept. If any required view is
        // missing, createBinding throws a NullPointerException that names that view's resource.
        reviewView.findViewById<Barrier>(R.id.barrier)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.barrier))
        val loading = reviewView.findViewById<ProgressBar>(R.id.loading)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.loading))
        val lottieView = reviewView.findViewById<LottieAnimationView>(R.id.lottie_view)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.lottie_view))
        val tip = reviewView.findViewById<TextView>(R.id.tip)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.tip))

        reviewView.findViewById<ConstraintLayout>(R.id.update_content)
                ?: throw NullPointerException("Missing required view with ID: " + reviewView.resources.getResourceName(R.id.update_content))

        // The cast throws unless the layout root is a ConstraintLayout.
        return CacheBinding(reviewView as ConstraintLayout, loading, lottieView, tip)
    }

}
