/*
 * Shows a Lottie animation guide for the location permission. It logs a show event tagged with the
 * caller's from extra and attaches a DismissClickListener to the text view. onDestroy stops the
 * animation and clears its listeners before super runs.
 */
package com.telrenia.android.localnews.ui.settings.guide.location

import android.view.View
import android.view.ViewGroup
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.en.R
import app.binding.LottieRelativeBinding
import app.mocklocation.DismissClickListener
import app.utils.UpEventUtils

class LocationPermissionGuideActivity : BaseBindingActivity<LottieRelativeBinding>() {

    var from: String = ""

    override fun createBinding(parent: ViewGroup?): LottieRelativeBinding {
        return LottieRelativeBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        val title = getString(R.string.App_PermissionManagement_Location)
        showTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Lottie loads the image assets that the animation references from the images folder under
        // assets.
        binding.animation.setImageAssetsFolder("images")
        // Unlike the auto-start guides, this screen reads the extra key "from", and it reads the
        // intent null-safely.
        from = intent?.getStringExtra("from") ?: ""

        UpEventUtils.trackSubBehavior("Local_PositionChange_Guid_Show", "From",
            from)
    }

    override fun onDestroy() {
        binding.animation.cancelAnimation()
        binding.animation.removeAllAnimatorListeners()
        super.onDestroy()
    }

    override fun initData() {
        binding.text.setOnClickListener(DismissClickListener(this, 1))
    }

    companion object {
        const val defaultMode = 0
    }
}
