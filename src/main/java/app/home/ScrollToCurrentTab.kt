/*
 * Waits 200 ms, then jumps the pager without animation to currentTabIndex, or to page 0 when that
 * index is past the header pages.
 */
package app.home

import app.binding.FragmentNewsBinding
import kotlinx.coroutines.delay

internal suspend fun HomeFragment.scrollToCurrentTab(binding: FragmentNewsBinding) {
    delay(200)
    if (currentTabIndex > HomeFragment.HEADER_COUNT - 1) { // 超出默认 Tab 范围时回到第一个
        binding.run {
            pager.setCurrentItem(0, false)
        }
    } else {
        binding.run {
            pager.setCurrentItem(currentTabIndex, false)
        }
    }
}
