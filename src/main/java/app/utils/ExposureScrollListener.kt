/*
 * Scroll listener that asks its ExposureTracker to check item exposure again on every scroll step
 * and on each change to the idle, dragging or settling state.
 */
package app.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * 滚动时触发曝光检测
 */
class ExposureScrollListener(val helper: ExposureTracker) :
    RecyclerView.OnScrollListener() {


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The three known states all trigger the same check, so it also runs when a fling stops;
        // other states do nothing.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                helper.checkExposure()
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                helper.checkExposure()
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                helper.checkExposure()
            }
            else -> {
                Unit
            }
        }

    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        helper.checkExposure()
    }
}
