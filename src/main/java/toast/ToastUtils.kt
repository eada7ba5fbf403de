package toast

import app.utils.NewsViewUtils
import com.telrenia.android.localnews.NewsApplication

/**
 * Short text toasts, through the app's shared toast style.
 */
object ToastUtils {
    fun show(resId: Int) {
        NewsViewUtils.showTextToast(NewsApplication.INSTANCE.getString(resId))
    }

    fun show(text: CharSequence?) {
        NewsViewUtils.showTextToast(text)
    }
}
