/*
 * Builds a shareable picture of a news item and gives the caller its file and content Uri. It
 * fills the binding's text, then starts three separate loads: a QR code of the activity's share
 * URL, the news picture and the media icon. Each load sets its own flag and posts drawImage. The
 * first check that finds all three flags set saves binding.root to a PNG for that news item in the
 * cache directory, or reuses the file already there. It then passes the file and a FileProvider
 * Uri to onGetContentUri.
 */
package app.share2

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ShareImageBinding
import app.utils.DisplayUtils
import app.files.createOrExistsFile
import app.files.del
import app.utils.NewsViewUtils.showIconToast
import com.bumptech.glide.load.Key
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import java.io.File
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareImageTask(
    val binding: ShareImageBinding,
    val news: News,
    val activity: ShareAppActivity,
    val root: View,
    val onGetContentUri: (File, Uri) -> Unit,
    val viewSizeCallback: Pair<Int, Int>,
) : Runnable {

    override fun run() {
        // These locals are captured and changed by the lambdas below; each flag is written on the
        // main thread, through lifecycleScope or activity.getMainHandler().
        var imgLoad = false
        var iconLoad = false
        var qrCodeLoad = false
        var shown = false
        // Posted after each part has loaded; the image is saved only once, when all parts are ready
        val drawImage = Runnable {
            // Each check is queued again on root, so an early check can run after a later load has
            // set its flag, and more than one check may see all three flags true.
            root.post {
                synchronized(activity.shareImageBinding) {
                    // The shown flag lets only the first check that sees every part ready save and
                    // deliver the image.
                    if (!shown && imgLoad && iconLoad && qrCodeLoad) {
                        shown = true
                        activity.lifecycleScope.launch {
                            // The path is <cacheDir>/temp_share_image/share_img_<newsId>.png; a
                            // newsId of 42 gives share_img_42.png, so each news item has one
                            // cached file.
                            val resultFile = File(
                                File(activity.cacheDir.absolutePath + File.separator + "temp_share_image"),
                                "share_img_${news.newsId}.png"
                            )
                            Log.e(
                                "ShareImage",
                                "ShareImage getShareToImageUri  resultFile=${resultFile.absoluteFile.path}"
                            )
                            // An existing file for this news id is shared as it is, without
                            // drawing the newly loaded views again.
                            if (!resultFile.exists()) {
                                withContext(Dispatchers.IO) {
                                    resultFile.createOrExistsFile()
                                    Log.e(
                                        "ShareImage",
                                        ("ShareImage getShareToImageUri !resultFile.exists() " +
                                                "saveViewAsImage"))
                                    val saved = ShareAppActivity.saveViewAsImage(
                                        activity,
                                        binding.root,
                                        resultFile,
                                        viewSizeCallback)
                                    if (saved) {
                                        // The authority packageName + ".fileprovider" must match a
                                        // FileProvider declared for the app, or getUriForFile
                                        // throws.
                                        val uriForFile = FileProvider.getUriForFile(
                                            activity,
                                            activity.packageName + ".fileprovider",
                                            resultFile)
                                        // In this branch the callback runs on an IO thread, while
                                        // the reuse branch below calls it on the main thread.
                                        onGetContentUri(
                                            resultFile,
                                            uriForFile)
                                        Log.e(
                                            "ShareImage",
                                            ("ShareImage getShareToImageUri !resultFile.exists() " +
                                                    " onGetContentUri.invoke"))
                                    } else {
                                        // The toast is shown on the main thread. The file created
                                        // above is then deleted, because otherwise the exists()
                                        // check would reuse it next time.
                                        withContext(Dispatchers.Main) {
                                            showIconToast(R.string.App_Share_Image_Fail)
                                        }
                                        resultFile.del()
                                    }
                                }
                            } else {
                                Log.e(
                                    "ShareImage",
                                    ("ShareImage getShareToImageUri resultFile.exists() " +
                                            " onGetContentUri.invoke"))
                                val uriForFile = FileProvider.getUriForFile(
                                    activity,
                                    activity.packageName + ".fileprovider",
                                    resultFile)
                                onGetContentUri(resultFile, uriForFile)
                            }
                        }
                    }
                }
            }
        }

        binding.mediaNameText.text = news.mediaName
        binding.titleText.text = news.title

        activity.lifecycleScope.launch {
            val qrCodeBitmap: Bitmap? = withContext(Dispatchers.IO) {
                val shareUrl = activity.shareUrl
                // The QR side is 70dp in pixels; the bitmap takes its size from the returned
                // matrix, not from size.
                val size = DisplayUtils.dpToPx(70f)
                try {
                    val hints = Hashtable<EncodeHintType, Any>()
                    hints[EncodeHintType.CHARACTER_SET] = Key.STRING_CHARSET_NAME
                    // A margin of 0 removes the blank border around the code.
                    hints[EncodeHintType.MARGIN] = 0
                    val bitMatrix = MultiFormatWriter().encode(
                        shareUrl,
                        BarcodeFormat.QR_CODE,
                        size,
                        size,
                        hints)
                    val w = bitMatrix.width
                    val h = bitMatrix.height
                    // Pixels go row by row: module (x, y) lands at y * w + x, so with w = 210 the
                    // module at x 3, y 2 lands at index 423.
                    val pixels = IntArray(w * h)
                    for (y in 0 until h) {
                        val offset = y * w
                        for (x in 0 until w) {
                            pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                        }
                    }
                    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
                    bitmap
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            if (qrCodeBitmap != null) {
                binding.qrCodeImage.setImageBitmap(qrCodeBitmap)
            }
            qrCodeLoad = true
            activity.getMainHandler().post(drawImage)
        }
        ShareAppActivity.loadNewsImage(activity, news) {
            activity.getMainHandler().post {
                // A failed news image falls back to the loading placeholder, and imgLoad is set
                // either way.
                if (it != null) {
                    binding.newsImage.setImageDrawable(it)
                } else {
                    binding.newsImage.setImageResource(R.drawable.big_news_loading)
                }
                imgLoad = true
                activity.getMainHandler().post(drawImage)
            }
        }
        // submit() starts the icon load without a view target; the drawable reaches the callback
        // through the listener from createGlideTarget, and a null drawable is replaced by
        // menu_icon_bg.
        Glide.with(activity).asDrawable().load(news.mediaIconUrl).listener(
            ShareAppActivity.createGlideTarget(
                activity
            ) {
                activity.getMainHandler().post {
                    iconLoad = true
                    if (it != null) {
                        binding.iconImage.setImageDrawable(it)
                    } else {
                        binding.iconImage.setImageResource(R.drawable.menu_icon_bg)
                    }
                    activity.getMainHandler().post(drawImage)
                }
            }).submit()

    }
}
