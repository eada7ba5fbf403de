/*
 * Extends the load-more listener to record which news titles have been visible and to fade in a
 * back-to-top view after scrolling far enough. Each scroll collects the Long tags of visible title
 * views into exposedIds. reportExposure later sends the number of ids added since its previous
 * call. The back-to-top check runs only when scrolling goes idle and uses the screen height read
 * once at construction.
 */
package app.news.adapter

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import app.settings.KeyBuilder
import app.utils.UpEventUtils

/**
 * 新闻列表滚动监听器
 * 用于处理标题的上报
 */
class NewsListScrollListener(
    name: String?,
    onLoadMore: () -> Unit,
    private val backTopView: View?
) : LoadMoreScrollListener(name, onLoadMore) {

    /**
     * Distinct title ids seen on screen. The list is never cleared, so each id is counted only
     * once for the life of this listener.
     */
    private val exposedIds = ArrayList<Long>()
    /**
     * Size of exposedIds at the last report.
     */
    private var shownCount = 0

    private val screenHeight: Int

    init {
        val application = NewsApplication.INSTANCE.applicationContext
        val outSize = Point()
        try {
            val dm = application.resources.displayMetrics
            outSize.x = dm.widthPixels
            outSize.y = dm.heightPixels
        } catch (ignore: Exception) {
            // Fallback size used if display metrics can't be read; only the height is kept.
            outSize.x = 1080
            outSize.y = 1920
        }
        screenHeight = outSize.y
    }

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            (recyclerView.layoutManager as LinearLayoutManager).apply {
                val firstVisibleItem = findFirstVisibleItemPosition()
                val lastVisibleItem = findLastVisibleItemPosition()

                if (firstVisibleItem <= lastVisibleItem) {
                    for (i in firstVisibleItem..lastVisibleItem) {
                        // A position in the visible range may have no laid-out view yet, and such
                        // positions are skipped.
                        val child = findViewByPosition(i) ?: continue
                        val title1 = child.findViewById<TextView>(R.id.news_title)
                        val title2 = child.findViewById<TextView>(R.id.news_title_small)

                        // 检查第一个标题是否可见
                        val id1 = title1?.tag
                        // A tag that isn't a Long, or a title wholly off screen, is not recorded.
                        // contains() is a linear scan that keeps the ids unique.
                        if (title1 != null && id1 is Long && title1.getGlobalVisibleRect(Rect())) {
                            if (!exposedIds.contains(id1)) {
                                exposedIds.add(id1)
                            }
                        }

                        // 检查第二个标题是否可见
                        val id2 = title2?.tag
                        if (title2 != null && id2 is Long && title2.getGlobalVisibleRect(Rect())) {
                            if (!exposedIds.contains(id2)) {
                                exposedIds.add(id2)
                            }
                        }
                    }
                }
            }
        }
    }

    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE && screenHeight > 0) {
            if (backTopView != null) {
                // totalDy is the net scroll since the last reset(). For example, on a 1920 px
                // screen the button appears once totalDy reaches 3840.
                if (backTopView.visibility == View.GONE && totalDy >= screenHeight * 2) {
                    // 上报回到顶部按钮显示的事件
                    UpEventUtils.trackSubBehavior("Back_Top_Show", "From", "NewsList")

                    backTopView.visibility = View.VISIBLE
                    backTopView.animate().alpha(1f).setDuration(200).start()
                }
            }
        }
    }

    /**
     * 上报标题曝光事件
     */
    fun reportExposure(newsType: String?) {
        // For example, 12 ids exposed with 5 at the last report sends Times = 7. A zero difference
        // sends nothing, but shownCount is still updated below.
        val bytes = exposedIds.size - shownCount
        if (bytes != 0) {
            val eventId = KeyBuilder.build(newsType, "_NewsTitle_ShowTimes")
            // 上报事件
            UpEventUtils.trackSubBehavior(eventId, "Times", bytes.toString())
        }
        shownCount = exposedIds.size
    }
}
