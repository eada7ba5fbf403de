/*
 * Supplies the two pages of the search result pager, creating the news page at position 0 and the
 * media page at position 1.
 */
package com.telrenia.android.localnews.ui.news.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.search.SearchMediasFragment
import app.search.SearchNewsFragment

class SearchPagerAdapter(activity: SearchActivity) :
    FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Any position other than 1 yields SearchNewsFragment, which with a count of 2 means only
     * position 0.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> {
                SearchMediasFragment()
            }
            else -> {
                SearchNewsFragment()
            }
        }
    }
}
