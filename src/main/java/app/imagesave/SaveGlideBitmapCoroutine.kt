/*
 * Writes the activity's current bitmap as a PNG and reports the result on the main thread. On
 * Android Q and later it inserts an entry into MediaStore under Pictures. Below Q it writes to the
 * public Pictures directory when storage permission is granted. Without that permission it either
 * requests it or, when an MMKV flag is set, writes to the app's own external Downloads directory.
 * The chosen branch sets a result type, and later steps read and overwrite it: compression failure
 * or any exception changes it to failure, and the final `when` maps it to a toast and
 * updateDownloadState.
 */
package app.imagesave

import android.Manifest
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV
import files.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.NewsViewUtils

/**
 * The legacy write permission; it is checked only on the pre-Q path.
 */
private const val WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE

// Outcome of a save attempt, reported on the main thread afterwards
private const val TYPE_SUCCESS = 0
private const val TYPE_FAILURE = 1
private const val TYPE_FORBIDDEN = 2
/**
 * The value is distinct from the other types, and the final `when` matches it exactly. It marks a
 * save into the app-specific directory whose path is shown to the user.
 */
private const val TYPE_IN_ANDROID = 4

/**
 * Work before withContext runs on the caller's dispatcher; only the toast and state update are
 * switched to Main. A null, recycled or zero-sized bitmap returns without any toast or state
 * change.
 */
suspend fun ImageViewerActivity.saveGlideBitmap() {
    val app = NewsApplication.helper.getApplication()
    currentBitmap?.let { bitmap ->
        if (bitmap.isRecycled
            || bitmap.width <= 0
            || bitmap.height <= 0
        ) {
            return@let
        }
        val fileName = createFileName()
        var saveResultType = TYPE_SUCCESS
        // The stream is set by at most one branch. When it stays null, the compression step is
        // skipped.
        var outputStream: OutputStream? = null
        // Set only on the pre-Q public-directory path, so only that file is passed to the media
        // scanner.
        var fileHasSaved: File? = null
        try {
            val sdkVersion = Build.VERSION.SDK_INT
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                val mContentResolver = contentResolver
                val values = ContentValues()
                values.put(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    "$fileName.png"
                )
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // insert may return null; the stream then stays null and the result becomes
                // TYPE_FAILURE with nothing written.
                val uri = mContentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                uri?.let {
                    outputStream = mContentResolver.openOutputStream(uri)
                }
                if (outputStream == null) saveResultType = TYPE_FAILURE
            } else {
                if (ContextCompat.checkSelfPermission(
                        this@saveGlideBitmap,
                        WRITE_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val directory = Environment.getExternalStoragePublicDirectory(
                        "${Environment.DIRECTORY_PICTURES}"
                    ).toString()
                    val pictureFile = File(
                        directory,
                        "$fileName.png"
                    )
                    fileHasSaved = pictureFile
                    outputStream = FileOutputStream(pictureFile)

                } else {
                    // When a rationale should be shown, the permission is requested with code
                    // 10000 and the save ends as TYPE_FORBIDDEN, with no toast.
                    val isNotificationManagerStorage = ActivityCompat.shouldShowRequestPermissionRationale(
                        this@saveGlideBitmap,
                        WRITE_STORAGE
                    )
                    if (isNotificationManagerStorage) {
                        ActivityCompat.requestPermissions(
                            this@saveGlideBitmap,
                            arrayOf(WRITE_STORAGE), 10000
                        )
                        saveResultType = TYPE_FORBIDDEN
                    } else {
                        val isShowPermission =
                            try {
                                // A stored true flag sends the save to the private directory
                                // instead of requesting again; a missing key or an MMKV exception
                                // counts as false.
                                MMKV.defaultMMKV().decodeBool("req_write_store_special", false)
                            } catch (ex: java.lang.Exception) {
                                ex.printStackTrace()
                                false
                            }
                        if (!isShowPermission) {
                            ActivityCompat.requestPermissions(
                                this@saveGlideBitmap,
                                arrayOf(WRITE_STORAGE), 10001
                            )
                            saveResultType = TYPE_FORBIDDEN
                        } else {
                            // Fall back to the app's own external files directory
                            val contextWrapper = ContextWrapper(this@saveGlideBitmap)
                            val directory = contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            if (directory == null) {
                                saveResultType = TYPE_FAILURE
                            } else {
                                if (!directory.exists()) {
                                    // mkdir creates only the last path segment, so the parent
                                    // directories must already exist.
                                    directory.mkdir()
                                }
                                val pictureFile =
                                    File(
                                        directory,
                                        "$fileName.png"
                                    )
                                if (pictureFile.exists()) {
                                    pictureFile.delete()
                                }
                                outputStream = FileOutputStream(pictureFile)
                                val storagePath = directory.absolutePath
                                val dirPath = directory.toString()
                                // Keeps the path from "Android" onward for the toast. For example,
                                // a directory of /storage/emulated/0/Android/data/x/files/Download
                                // gives "Android/data/x/files/Download". The index is taken from
                                // toString and applied to absolutePath.
                                val indexPrivate = dirPath.indexOf("Android")
                                if (indexPrivate != -1) {
                                    FileUtils.mSaveAppInnerPath =
                                        storagePath.subSequence(indexPrivate, storagePath.length)
                                            .toString()
                                }
                                // This branch gets its own result type so that the toast can show
                                // the path stored above.
                                saveResultType = TYPE_IN_ANDROID
                            }
                        }
                    }
                }
            }
            outputStream?.let {
                it.also { out ->
                    this.let {
                        // PNG is lossless, so the quality value 100 has no effect on the output. A
                        // false return overrides any earlier result, including TYPE_IN_ANDROID.
                        val compressed = bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100, out
                        )
                        if (!compressed) saveResultType = TYPE_FAILURE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, from insert, stream opening or compression, replaces the result with
            // TYPE_FAILURE.
            saveResultType = TYPE_FAILURE
        } finally {
            try {
                outputStream?.let {
                    it.close()
                }
                // Before Q, a file in the public directory must be announced to the media scanner
                // to appear in the gallery. On Q and later, the MediaStore insert already
                // registers it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val intent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    fileHasSaved?.let { file ->
                        val uri = Uri.fromFile(file)
                        intent.data = uri
                        sendBroadcast(intent)
                    }
                }
            } catch (e: Exception) {
                // Exceptions while closing or broadcasting are printed only and do not change the
                // result already chosen.
                e.printStackTrace()
            }
        }
        withContext(Dispatchers.Main) {
            when (saveResultType) {
                TYPE_SUCCESS -> {
                    NewsViewUtils.showTextToast(app.getString(R.string.App_SaveToGallery))
                    updateDownloadState(true)
                }
                TYPE_FAILURE -> {
                    NewsViewUtils.showTextToast(app.getString(R.string.App_Save_Image_Fail))
                    updateDownloadState(false)
                }
                TYPE_IN_ANDROID -> {
                    NewsViewUtils.showTextToast(
                        app.getString(
                            R.string.App_SaveTo,
                            FileUtils.mSaveAppInnerPath
                        )
                    )
                    updateDownloadState(true)
                }
                // A permission request is pending, so no toast is shown and the download state is
                // left unchanged.
                TYPE_FORBIDDEN -> {

                }
            }
        }
    }
}
