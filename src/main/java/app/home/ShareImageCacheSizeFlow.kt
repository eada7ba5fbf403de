/*
 * Emits one value: the size, from MeViewModel's getFolderSize, of the temp_share_image folder in
 * the app cache directory; unlike the Glide flow, it never creates the folder.
 */
package app.home

import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class ShareImageCacheSizeFlow(private val viewModel: MeViewModel) :
    suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Long>) {
        val collector = p1
        val file = File(
            NewsApplication.Companion.getAppContext().cacheDir.absolutePath + File.separator + "temp_share_image"
        )
        collector.emit(viewModel.getFolderSize(file))
    }
}
