/*
 * Emits one value: the size, from MeViewModel's getFolderSize, of the image_manager_disk_cache
 * folder under the app cache directory. If the cache directory is null, or the folder can't be
 * found or created, it emits 0.
 */
package app.home

import android.util.Log
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class MeGlideCacheSizeFlow(private val viewModel: MeViewModel) :
    suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Long>) {
        val collector = p1
        val cacheDir: File? = NewsApplication.Companion.getAppContext().cacheDir
        var imageCacheDir: File? = null
        if (cacheDir != null) {
            val candidate = File(cacheDir, "image_manager_disk_cache")
            // mkdirs runs only when the path is not already a directory; if it fails,
            // imageCacheDir stays null.
            if (candidate.isDirectory || candidate.mkdirs()) {
                imageCacheDir = candidate
            }
        } else if (Log.isLoggable("Glide", Log.ERROR)) {
            Log.e("Glide", "default disk cache dir is null")
        }

        if (imageCacheDir == null) {
            collector.emit(0L)
        } else {
            collector.emit(viewModel.getFolderSize(imageCacheDir))
        }
    }
}
