/*
 * Shows a dialog with the CityLocator city name as its subtitle and a title text that dismisses it
 * on tap. showDialog first marks the location guide as shown in MMKV, then hands off to the base
 * class. A store error there is only printed, so the dialog still appears.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.binding.TwoTextBinding3
import androidx.viewbinding.ViewBinding
import app.location2.CityLocator
import observers.BaseBindingDialog
import com.tencent.mmkv.MMKV

class LocationGuideDialog : BaseBindingDialog<ViewBinding>() {

    override fun setupViews() {
        // Do nothing
    }

    override fun createBinding(): ViewBinding {
        return TwoTextBinding3.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
        (mBinding as? TwoTextBinding3)?.let {
            // The city name is read once, when listeners are set up. Later changes in the locator
            // are not reflected.
            it.subtitleText.text = CityLocator.getCityName2()
            it.titleText.setOnClickListener {
                dismissDialog()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        try {
            MMKV.defaultMMKV()
                .putBoolean("permission_guide_location_show", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.showDialog(fragmentManager)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
