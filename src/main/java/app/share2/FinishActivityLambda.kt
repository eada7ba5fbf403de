/*
 * Closes the held activity when called with no arguments.
 */
package app.share2

import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

/**
 * Lambda implementation: () -> Unit
 */
class FinishActivityLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
