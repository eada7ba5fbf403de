/*
 * Supplies the home ViewPager2 with its pages: positions 0 to 2 get fixed feed fragments, and
 * every later position gets a PreferenceFragment bound to one entry of the host fragment's
 * categories list.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed2.FollowFragment
import app.home.news.ForyouFragment
import app.home.news.NewsFeedFragment
import app.home.news.PreferenceFragment
import com.telrenia.android.localnews.network.rsp.NewsCategory

/**
 * 主页面初始化 ViewPager2 使用的 FragmentStateAdapter.
 */
class HomePagerAdapter(
    private val fragment: HomeFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Position p from 3 up reads categories[p - HEADER_COUNT], so that list and HEADER_COUNT must
     * agree on where category pages start.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ForyouFragment()
            1 -> FollowFragment()
            2 -> NewsFeedFragment()
            else -> {
                val category =
                    (fragment.categories[position - HomeFragment.HEADER_COUNT] as NewsCategory).also {
                        it.name
                    }
                PreferenceFragment().also {
                    it.newsCategory = category
                }
            }
        }
    }

    /**
     * The count is read live from categories, so the adapter must be notified when that list
     * changes.
     */
    override fun getItemCount(): Int {
        return fragment.categories.size + HomeFragment.HEADER_COUNT
    }
}
