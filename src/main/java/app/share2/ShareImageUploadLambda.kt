/*
 * Ignores the URI it receives. If the activity has a pending share file, it loads that file as a
 * bitmap with Glide, and GlideBitmapListener then saves it or clears the file.
 */
package app.share2

import android.net.Uri
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class ShareImageUploadLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), (Uri) -> Unit {
    override fun invoke(it: Uri) {
        val file = activity.shareImageFile
        if (file != null) {
            Glide.with(activity).asBitmap().load(file)
                .listener(GlideBitmapListener(activity))
                .submit()
        }
    }
}
