/*
 * Shows a two-choice prompt: the second text dismisses it and asks PermissionUtil to request
 * permissions through a launcher registered in setupViews, while the first text only dismisses.
 * Before showing, it marks the auto-start guide as shown in MMKV and sends a tracking event with a
 * brand tag and the Android release. The open click reads the lateinit launcher, so setupViews
 * must have run before it fires. The back key goes to BackKeyListener.INSTANCE.
 */
package app.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import app.binding.TwoTextBinding2
import androidx.viewbinding.ViewBinding
import observers.BaseBindingDialog
import app.platform.ShareHelper
import app.utils.NewsViewUtils
import app.utils.PermissionUtil
import app.utils.RomUtils
import app.utils.UpEventUtils
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV

class AutoStartPermissionDialog : BaseBindingDialog<ViewBinding>() {

    /**
     * Reading this before setupViews assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun setupViews() {
        // registerForActivityResult has to run before the fragment reaches the started state, so
        // registration happens during view setup rather than on click.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

        }
    }

    override fun createBinding(): ViewBinding {
        return TwoTextBinding2.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
        (mBinding as? TwoTextBinding2)?.let {
            val actionOpen = it.secondText
            NewsViewUtils.setDebouncedClickListener(actionOpen) {
                dismissDialog()
                PermissionUtil.requestPermission(
                    permissionLauncher, requireActivity(), "FullScreen"
                )
            }

            val actionClose = it.firstText
            NewsViewUtils.setDebouncedClickListener(actionClose) {
                dismissDialog()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // A failing MMKV write is only printed, so the dialog still shows.
        try {
            MMKV.defaultMMKV()
                .putBoolean("permission_guide_auto_start_show", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The first matching check wins, so a MIUI device is tagged "MI" even if a later check
        // would also match. A device that matches none is tagged with an empty string.
        val brand = when {
            RomUtils.isMiui(activity) -> "MI"
            ShareHelper.isHuaweiOrHonor() -> "HUAWEI"
            ShareHelper.isVivo() -> "VIVO"
            ShareHelper.isOppo() -> "OPPO"
            else -> ""
        }
        UpEventUtils.trackBehavior(
            "AutoStart_Permission_Show",
            "location",
            "Home",
            "Brand",
            brand,
            "SysVersion",
            Build.VERSION.RELEASE
        )
        super.showDialog(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before onCreateDialog builds the dialog,
        // which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(BackKeyListener.INSTANCE)
        return dialog
    }

    companion object {
        const val INIT_VALUE = 0
    }
}
