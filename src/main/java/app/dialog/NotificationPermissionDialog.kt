/*
 * Shows a bottom dialog that asks the user to allow notifications, on the same layout as the
 * auto-start dialog. Before showing, showDialog stores today's formatted date under its own key
 * and logs a show event. The open button logs a click, opens this app's system notification
 * settings through a launcher registered with ResultCallbacks, and then starts GuideUsageActivity.
 * Unlike the auto-start dialog, the open button does not dismiss it, so it stays open behind the
 * settings screen.
 */
package app.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.app.Dialog
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import app.binding.DialogNoticePermissionBottomBinding
import com.telrenia.android.localnews.ui.settings.guide.GuideUsageActivity
import app.utils.DateUtils
import app.utils.UpEventUtils
import callbacks.ResultCallbacks
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import observers.BaseBindingDialog
import androidx.viewbinding.ViewBinding

class NotificationPermissionDialog : BaseBindingDialog<ViewBinding>() {

    var permissionLauncher: ActivityResultLauncher<Intent>? = null

    override fun setupViews() {
        val title1 = getString(R.string.App_PermissionManagement_AllowNotice)
        (binding as DialogNoticePermissionBottomBinding?)?.titleText?.text = title1

        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallbacks(this, 2))
    }

    override fun setupListeners() {
        (binding as DialogNoticePermissionBottomBinding?)?.apply {
            actionOpen.rippleClick {
                // Logged on every tap, even when the launcher is null and nothing is opened.
                UpEventUtils.trackSubBehavior("AllowNotice_Permission_Click", "location", "Bottom")

                // Any throw, such as no activity handling the intent, is printed. Because launch
                // comes first, a failed launch also skips the guide screen.
                runCatching {
                    permissionLauncher?.let {
                        val context: Context = requireContext()
                        // From API 26 the settings screen reads the package from the standard
                        // extra android.provider.extra.APP_PACKAGE. Older releases are given the
                        // package name and uid under app_package and app_uid instead.
                        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            }
                        } else {
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("app_package", context.packageName)
                                putExtra("app_uid", context.applicationInfo.uid)
                            }
                        }
                        it.launch(intent)
                        // The hint over the settings page shows which switch to turn on.
                        GuideUsageActivity.start(context)
                    }
                }.onFailure { it.printStackTrace() }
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
        // A failure to store the date is printed and does not stop the dialog from showing.
        try {
            MMKV.defaultMMKV().encode(
                "bottom_permission_guide_notice_show", date
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        UpEventUtils.trackSubBehavior("AllowNotice_Permission_Show", "location", "Bottom")
        super.showDialog(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created for the style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(ExitKeyListener.INSTANCE)
        return dialog
    }

    override fun createBinding(): ViewBinding {
        return DialogNoticePermissionBottomBinding.inflate(LayoutInflater.from(context))
    }
}
