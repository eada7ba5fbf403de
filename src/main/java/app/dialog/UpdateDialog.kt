package app.dialog

import android.content.Intent
import androidx.fragment.app.DialogFragment
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsTracker
import app.binding.DialogUpdateBinding
import app.settings.AppSettings
import app.utils.StoreLauncher
import app.utils.UpEventUtils
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.tencent.mmkv.MMKV
import app.util.getGson
import androidx.core.app.NotificationManagerCompat
import observers.BaseBindingDialog

/**
 * Update prompt for the UpdateVersion passed under "version_info". Build it through FACTORY so
 * that argument is present.
 */
class UpdateDialog : BaseBindingDialog<ViewBinding>() {

    companion object {
        val FACTORY = Factory()
    }

    var updateVersion: UpdateVersion? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun createBinding(): ViewBinding {
        return DialogUpdateBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        // With no arguments or no version, nothing is bound here. setupListeners also returns
        // early, so neither button gets a listener.
        val argument = arguments ?: return
        updateVersion = argument.getParcelable("version_info")
        updateVersion ?: return

        updateVersion?.let {
            UpEventUtils.trackBehavior(
                "Sum_UpdatePopup_Show", "Style", it.getEventStyle(), "Type", it.getEventType()
            )
        }

        (binding as DialogUpdateBinding?)?.apply {
            tvContent.text = updateVersion!!.content
            tvContent.movementMethod = ScrollingMovementMethod.getInstance()
            tvVersion.text = updateVersion!!.version
            // A full-force update hides "not now" and passes false to isCancelable. Any other update shows
            // it and passes true.
            if (updateVersion!!.isFullForce()) {
                isCancelable = false
                actionNextTime.visibility = View.GONE
            } else {
                isCancelable = true
                actionNextTime.visibility = View.VISIBLE
            }
        }
    }

    override fun setupListeners() {
        val updateVersion = updateVersion ?: return

        (binding as DialogUpdateBinding?)?.apply {
            actionNextTime.setDebouncedClickListener {
                track("Sum_UpdatePopup_NotNow_Click")
                // The ignored list is rebuilt from keys "ignore_version0" to
                // "ignore_version{n-1}", with n stored under "ignore_version_array_index". If n is
                // missing it reads as 0 and the list starts empty.
                var ignoreVersions: MutableList<String> = ArrayList()
                try {
                    var size = 0
                    try {
                        size = MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    for (i in 0 until size) {
                        val key = "ignore_version$i"
                        var data = ""
                        try {
                            val get = MMKV.defaultMMKV().decodeString(key)
                            if (get != null) {
                                data = get
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Missing or empty entries are skipped. Each stored entry is a JSON string
                        // decoded through StringTypeToken. A decode failure ends the loop through
                        // the outer catch and keeps the entries read so far.
                        if (!TextUtils.isEmpty(data)) {
                            val token: StringTypeToken = StringTypeToken()
                            ignoreVersions.add(getGson().fromJson<String>(data, token.type))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ignoreVersions = ignoreVersions.toMutableList()

                // Only non-forced updates with a version name are recorded. A version already in
                // the list is not added again, so the list is written back only when it grows.
                if (!TextUtils.isEmpty(updateVersion.version) && updateVersion.notForce()) {
                    if (!ignoreVersions.contains(updateVersion.version)) {
                        ignoreVersions.add(updateVersion.version)
                        AppSettings.putList("ignore_version", ignoreVersions)
                    }
                    try {
                        // Notification 10000 is cancelled even when the version was already
                        // ignored. Any failure there is swallowed.
                        NotificationManagerCompat.from(NewsApplication.helper.application).cancel(10000)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // q0 runs whether or not anything was recorded.
                dismiss()
            }
            actionUpdate.setDebouncedClickListener {
                updateVersion.let {
                    UpEventUtils.trackBehavior(
                        "Sum_UpdatePopup_Click", "Style", it.getEventStyle(), "Type", it.getEventType()
                    )
                    // Priority is directUrl, then downloadUrl, then the store listing for this
                    // app's own package.
                    if (updateVersion.directUrl.isNotEmpty()) {
                        // Launching is skipped when the activity is finishing or gone, since a
                        // null activity compares unequal to false.
                        if (activity?.isFinishing == false) {
                            val context = requireContext()
                            try {
                                // Failures, such as no app handling the URL, are only printed.
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse(updateVersion.directUrl)
                                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else if (updateVersion.downloadUrl.isNotEmpty()) {
                        if (activity?.isFinishing == false) {
                            val arr = updateVersion.downloadUrl.split("=")
                            if (arr.size > 1) {
                                val storeName = arr[1].trim()
                                if (storeName.isNotEmpty()) {
                                    StoreLauncher.openStoreOrBrowser(requireContext(), storeName)
                                } else {
                                    val context = requireContext()
                                    try {
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(updateVersion.downloadUrl)
                                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                val context = requireContext()
                                try {
                                    context.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW, Uri.parse(updateVersion.downloadUrl)
                                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } else {
                        val context = requireContext()
                        StoreLauncher.openStoreOrBrowser(context, requireContext().packageName)
                    }
                }
            }
        }
    }

    // Reports the event to both analytics trackers.
    private fun track(event: String) {
        // Empty event names log nothing to either tracker.
        if (!TextUtils.isEmpty(event)) {
            AnalyticsTracker.instance.logEvent(event, null)
            val appHelper = NewsApplication.helper
            appHelper.application
            if (!TextUtils.isEmpty(event)) {
                AnalyticsTracker.logEvent(appHelper, event, null)
            }
        }
    }

    /**
     * Puts the version under the same "version_info" key that setupViews reads.
     */
    class Factory {
        fun create(version: UpdateVersion): UpdateDialog {
            val updateDialog = UpdateDialog()
            val bundle = Bundle()
            bundle.putParcelable("version_info", version)
            updateDialog.arguments = bundle
            return updateDialog
        }
    }

}
