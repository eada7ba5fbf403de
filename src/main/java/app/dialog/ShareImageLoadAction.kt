/*
 * Swaps the progress bar for the share image view and loads imageUri into it with Glide, tied to
 * the fragment's activity; it does nothing when the binding is null.
 */
package app.dialog

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import java.io.File

class ShareImageLoadAction(private val fragment: ShareImageDialog, private val imageFile: File, private val imageUri: Uri) {
    operator fun invoke() {
        fragment.binding?.run {
            // 显示图片
            imageFile.absoluteFile.path
            pb.visibility = View.GONE
            ivShareImage.visibility = View.VISIBLE
            Glide.with(fragment.requireActivity()).load(imageUri).into(ivShareImage)
        }
    }
}
