/*
 * A prompt that sends the user to the system notification settings for this app. showDialog stores
 * the current time, as formatted by DateUtils, in MMKV and logs a show event before showing.
 * onCreate applies the DialogThemeStatus style and onCreateDialog routes key events to
 * CancelKeyListener.INSTANCE. createBinding checks every view of dialog_notice_permission but
 * keeps only the two action buttons. setupViews registers the result launcher that the open button
 * later uses: that button logs a click, opens the settings page and starts GuideUsageActivity,
 * while the close button only dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.binding.TwoTextBinding
import com.telrenia.android.localnews.ui.settings.guide.GuideUsageActivity
import observers.BaseBindingDialog
import app.utils.DateUtils
import app.utils.setDebouncedClickListener
import app.utils.UpEventUtils
import app.callbacks2.TaskWrapper
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import androidx.viewbinding.ViewBinding

class NotificationPermissionDialog2 : BaseBindingDialog<ViewBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun createBinding(): ViewBinding {
        val view : View = LayoutInflater.from(context).inflate(R.layout.dialog_notice_permission, null, false)
        // 布局中的每个控件都是必需的
        val titleView = view.findViewById<TextView>(R.id.action_close)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_close))
        val timeView = view.findViewById<TextView>(R.id.action_open)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_open))
        view.findViewById<TextView>(R.id.close_tip)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close_tip))
        view.findViewById<AppCompatImageView>(R.id.img1)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img1))
        view.findViewById<AppCompatImageView>(R.id.img2)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img2))
        view.findViewById<TextView>(R.id.one)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.one))
        view.findViewById<AppCompatImageView>(R.id.one_check)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.one_check))
        view.findViewById<TextView>(R.id.permission_name)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.permission_name))
        view.findViewById<TextView>(R.id.two)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.two))
        view.findViewById<AppCompatImageView>(R.id.two_check)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.two_check))
        // The root must be a ConstraintLayout or the cast throws.
        return TwoTextBinding(view as ConstraintLayout, titleView, timeView)
    }

    override fun setupViews() {
        // AndroidX requires this registration before the fragment is started. Until it runs,
        // settingsLauncher is null and the open button only logs its click. Each result goes to a
        // new TaskWrapper built with this dialog and 8.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                { TaskWrapper(this, 8).onActivityResult(it) })
    }


    override fun setupListeners() {
        (binding as? TwoTextBinding)?.also {
            it.timeView.setDebouncedClickListener {
                // Logged before the launch, so the click is counted even when opening the settings
                // page fails.
                UpEventUtils.trackBehavior("AllowNotice_Permission_Click", "location", "FullScreen")
                try {
                    settingsLauncher?.run {
                        val context = requireContext()
                        val intent = Intent()
                        // Both branches use the same action; only the extras that carry the
                        // package differ.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            //这种方案适用于 API26, 即8.0（含8.0）以上可以用
                            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                        } else {
                            //这种方案适用于 API26 以下的版本
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            // The uid is sent alongside the package name only on the pre-26 path.
                            intent.putExtra("app_package", context.packageName)
                            intent.putExtra("app_uid", context.applicationInfo.uid)
                        }
                        // The settings result returns through the TaskWrapper callback registered
                        // in setupViews.
                        launch(intent)
                        // The hint over the settings page shows which switch to turn on.
                        GuideUsageActivity.start(context)
                    }
                } catch (e: Throwable) {
                    // Failures such as requireContext on a detached fragment, or no activity
                    // handling the intent, are printed and swallowed; the dialog stays open.
                    e.printStackTrace()
                }

            }
            it.titleView.setDebouncedClickListener {
                // Closing is the only action on this button; nothing is logged.
                dismiss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // Other code reading this MMKV key must use exactly the same string.
        val millis = DateUtils.formatDate(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().encode("full_srreen_permission_guide_notice_show", millis)
        } catch (e: Exception) {
            // A storage failure is printed and does not stop the dialog from being shown.
            e.printStackTrace()
        }
        UpEventUtils.trackBehavior("AllowNotice_Permission_Show", "location", "FullScreen")
        // The show event is logged before the base class shows the dialog, even if showing then
        // fails.
        super.showDialog(fragmentManager)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Key events, back included, reach the shared CancelKeyListener.INSTANCE before the
        // dialog's default handling.
        dialog.setOnKeyListener(CancelKeyListener.INSTANCE)
        return dialog
    }

    /**
     * Assigned in setupViews and read only by the open button's click handler.
     */
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it runs in onCreate,
        // ahead of onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.DialogThemeStatus)
    }
}
