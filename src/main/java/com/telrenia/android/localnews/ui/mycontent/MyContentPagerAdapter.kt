/*
 * Supplies the fixed two pages of the my-content pager, with a new fragment built on each request
 * that FragmentStateAdapter makes.
 */
package com.telrenia.android.localnews.ui.mycontent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import mycontent.MyContentCommentFragment
import mycontent.MyContentLikeFragment

class MyContentPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return  2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 gives the comment fragment and any other position gives the like fragment.
        return if (position == 0){
            MyContentCommentFragment()
        }else{
            MyContentLikeFragment()
        }
    }

}
