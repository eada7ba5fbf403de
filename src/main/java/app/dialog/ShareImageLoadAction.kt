package app.dialog

import android.net.Uri
import android.view.View
import com.google.gson.internal.i_2
import java.io.File

class ShareImageLoadAction(private val fragment: ShareImageToDialog, private val imageFile: File, private val imageUri: Uri) {
    operator fun invoke() {
        fragment.binding?.run {
            // 显示图片
            imageFile.absoluteFile.path
            // Swap the progress bar for the image view, then load imageUri into it.
            pb.visibility = View.GONE
            ivShareImage.visibility = View.VISIBLE
            i_2.i(fragment.f0()).t(imageUri).Q(ivShareImage)
        }
    }
}
