/*
 * Shows a bottom dialog that asks for the auto-start permission, using the notice-permission
 * layout with an auto-run title. Before it is shown, showDialog stores today's formatted date
 * under a storage key. It also logs a show event tagged with the device brand and the OS release.
 * The open button dismisses the dialog and hands the activity and a result launcher to
 * PermissionUtil.openAutoStartPermission with the location Bottom. The close button just
 * dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import androidx.fragment.app.DialogFragment
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import app.binding.DialogNoticePermissionBottomBinding
import app.platform.ShareHelper
import app.utils.DateUtils
import app.utils.PermissionUtil
import app.utils.UpEventUtils
import app.utils.RomUtils
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import observers.BaseBindingDialog
import androidx.viewbinding.ViewBinding

class AutoStartPermissionDialog2 : BaseBindingDialog<ViewBinding>() {

    /**
     * Set in setupViews. The launcher's result callback is empty, so whatever the settings screen
     * returns is ignored.
     */
    var permissionLauncher: ActivityResultLauncher<Intent>? = null

    override fun setupViews() {
        val title1 = getString(R.string.App_PermissionManagement_AutoRun)
        (binding as DialogNoticePermissionBottomBinding?)?.titleText?.text = title1

        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }

    override fun setupListeners() {
        (binding as DialogNoticePermissionBottomBinding?)?.apply {
            // The dialog is dismissed first and the permission screen is opened after. The
            // location passed here matches the one logged in showDialog.
            actionOpen.rippleClick {
                dismiss()
                PermissionUtil.openAutoStartPermission(
                    permissionLauncher,
                    requireActivity(), "Bottom"
                )
            }

            actionClose.rippleClick {
                dismiss()
            }
        }
    }

    companion object {
        const val requestCode = 0
    }


    override fun showDialog(fragmentManager: FragmentManager) {
        val date = DateUtils.formatDate(System.currentTimeMillis())
        // A storage failure is only printed, so the dialog is still shown.
        try {
            MMKV.defaultMMKV().encode(
                "bottom_permission_guide_auto_start_show", date
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The checks run in this order and the first match wins, so a device matching several of
        // them reports the earliest. A device matching none sends an empty brand.
        val brand = if (RomUtils.isMiui(activity)) {
            "MI"
        } else if (ShareHelper.isHuaweiOrHonor()) {
            "HUAWEI"
        } else if (ShareHelper.isVivo()) {
            "VIVO"
        } else if (ShareHelper.isOppo()) {
            "OPPO"
        } else {
            ""
        }
        UpEventUtils.trackBehavior(
            "AutoStart_Permission_Show",
            "location",
            "Bottom",
            "Brand",
            brand,
            "SysVersion",
            Build.VERSION.RELEASE
        )


        super.showDialog(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is called here rather
        // than in onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(DismissKeyListener.INSTANCE)
        return dialog
    }

    override fun createBinding(): ViewBinding {
        return DialogNoticePermissionBottomBinding.inflate(LayoutInflater.from(context))
    }
}
