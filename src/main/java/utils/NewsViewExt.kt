package utils

import app.utils.NewsViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** True for a tap that repeats the last accepted one within 300 ms. */
fun isFastClick(): Boolean = NewsViewUtils.isRapidRepeatTap()

/** Loads this news item's cover into view on the main thread, with resId as the placeholder. */
fun News.setCoverImage(view: ShapeableImageView, scope: CoroutineScope, resId: Int) {
    val news = this
    scope.launch(Dispatchers.Main) {
        NewsViewUtils.bindNewsCover(view, null, null, news, resId, null)
    }
}

/** True for a tap within 300 ms of the last accepted one. */
fun isRapidRepeatTap(): Boolean = NewsViewUtils.isRapidRepeatTap()
