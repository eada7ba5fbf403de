package app.share2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class ShareChooserLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val context: Context = activity
        // Every throwable from building or starting the intent is caught and printed, so the only
        // sign of failure is the toast.
        val isSuc = try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            // createChooser shows the app picker each time, with the localized App_Share title.
            val chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.App_Share))
            context.startActivity(chooserIntent)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        if (!isSuc) {
            NewsViewUtils.showIconToast(R.string.App_Share_install)
        }
    }
}
