package app.share2

import android.net.Uri
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class ShareImageUploadLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), (Uri) -> Unit {
    /**
     * The URI argument is ignored and the image is reloaded from shareImageFile. When that is
     * null, nothing happens.
     */
    override fun invoke(it: Uri) {
        val file = activity.shareImageFile
        if (file != null) {
            com.google.gson.internal.i_2.i(activity).c().V(file)
                .R(GlideBitmapListener(activity))
                .Z()
        }
    }
}
