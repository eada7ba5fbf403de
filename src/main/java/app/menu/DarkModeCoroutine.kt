package app.menu

import com.telrenia.android.localnews.widget.MenuItemView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body DarkModeSwitchListener launches after every switch change: makes the switch
 * clickable again a second later. completion is unused (the launch supplies its own).
 */
class DarkModeCoroutine(
    private val view: MenuItemView,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MenuItemEnableCoroutine(view).enable()
    }
}
