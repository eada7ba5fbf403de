/*
 * Builds a display name from the trimmed app name and streams a full-quality JPEG into a new
 * MediaStore image row under Pictures. The result is -1 on failure, or the value Log.e returns on
 * success.
 */
package app.share2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.telrenia.android.localnews.en.R
import java.util.UUID

/**
 * Writes a JPEG into the shared Pictures collection through MediaStore. The random UUID suffix
 * keeps repeated saves from colliding, and errors are printed and reported by returning -1.
 */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap) : Int {
    val appName = context.getString(R.string.App_Name_Real).trim()

    // For example, an app name of " News " gives "News_" plus a random UUID, stored as that name
    // with ".jpg".
    val fileName = "${appName}_${UUID.randomUUID()}"

    var saved = false
    try {
        // 目标路径（公开目录）
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This branch only runs on Android 10 (API 29) and above; on lower versions saved
            // stays false and the function returns -1.
            val contentResolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                "$fileName.jpg"
            )
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
            )
            // insert returns null when the provider cannot create the row; saved then stays false.
            val imgUrl = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            if (imgUrl != null) {
                val os = contentResolver.openOutputStream(imgUrl)
                // compress returns false if encoding fails, and that value becomes the result.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os!!)
                os.close()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        saved = false
    }

    if (!saved) {
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
        return -1
    }
    // Log.e returns the number of bytes written to the log, so success yields a non-negative count
    // rather than a fixed code.
    return Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap suc")
}
