/*
 * Clears the news table, Glide's disk cache and the temp_share_image cache folder concurrently,
 * then signals completion through the view model's cacheCleaned LiveData.
 */
package app.home

import com.telrenia.android.localnews.NewsApplication
import com.bumptech.glide.Glide
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import java.io.File

class CleanCacheTask(private val viewModel: MeViewModel) {

    suspend fun clean() {
        // If any of the three jobs throws, coroutineScope cancels the others and rethrows, so
        // cacheCleaned is never posted.
        coroutineScope {
            val dbClean = async {
                viewModel.database.let { db ->
                    db.newsDao().deleteAllNews()
                }
            }
            val glideClean = async {
                Glide.get(NewsApplication.getContext()).clearDiskCache()
            }
            val fileClean = async {
                NewsApplication.getContext().let { context ->
                    File(context.cacheDir.absolutePath + File.separator + "temp_share_image").deleteRecursively()
                }
            }
            dbClean.await()
            glideClean.await()
            fileClean.await()
        }
        // A fixed one-second pause comes before completion is signalled.
        delay(1000L)
        viewModel.cacheCleaned.postValue(true)
    }
}
