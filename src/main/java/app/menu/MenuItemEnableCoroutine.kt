package app.menu

import com.telrenia.android.localnews.widget.MenuItemView
import kotlinx.coroutines.delay

class MenuItemEnableCoroutine(private val view: MenuItemView) {
    suspend fun enable() {
        // The dark-mode switch becomes clickable again only after one second.
        delay(1000L)
        view.binding.switchButton.isClickable = true
    }
}
