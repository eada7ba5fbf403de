package app.share2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class ShareChooserRetryLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val context: Context = activity
        val isSuc = try {
            val telegramShareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            val chooserIntent = Intent.createChooser(
                telegramShareIntent,
                context.getString(R.string.App_Share)
            )
            // A missing handler makes startActivity throw, which the catch below turns into false.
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
