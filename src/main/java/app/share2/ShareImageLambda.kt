/*
 * Builds an ACTION_SEND with the current news title, a localized share text plus the share URL,
 * and the image stream. It pins the intent to the first matching installed activity and opens a
 * chooser; with no match it shows an install toast.
 */
package app.share2

import android.content.Intent
import android.net.Uri
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

/**
 * Shares the news image to the app whose package matches "com.facebook.orca".
 */
class ShareImageLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        // With no current news it returns silently, and unlike a missing app, no toast appears.
        val news = activity.newsViewModel.currentNews.value ?: return
        val newsTitle = news.title
        val shareUrl = activity.shareUrl
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_TITLE, newsTitle)
        // The text is the formatted App_Share_ShareText, filled with the app name and title, then
        // a newline and the share URL.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(
                R.string.App_Share_ShareText,
                activity.getString(R.string.App_Name_Real),
                newsTitle
            ) + "\n" + shareUrl
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // The read grant lets the receiving app open the content URI passed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Flags 0 lists all matching handlers. contains, not equals, also matches any package name
        // that includes the string.
        val resolveInfo = activity.packageManager.queryIntentActivities(intent, 0)
            .firstOrNull { it.activityInfo.packageName.contains("com.facebook.orca") }
        var isSuc = false
        if (resolveInfo != null) {
            // Pinning the package limits the chooser to that app's activities.
            intent.setPackage(resolveInfo.activityInfo.packageName)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.App_Share)))
            isSuc = true
        }
        if (!isSuc) {
            NewsViewUtils.showIconToast(
                R.string.App_Share_install
            )
        }
    }
}
