/*
 * Shows a two-tab screen whose ViewPager2 pages come from MyContentPagerAdapter. The toolbar's
 * main menu button is hidden and the app bar has no elevation. initViews does all the setup and
 * initData does nothing.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.base.BaseBindingActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.en.R
import app.binding.TabPagerBinding

class MyContentActivity : BaseBindingActivity<ViewBinding>() {

    companion object {}

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return TabPagerBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_my_content, parent, false
            )
        )
    }

    override fun initViews() {
        showTitle(getString(R.string.App_Mycontent))

        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        toolbarBinding.appBarLayout.elevation = 0f

        // The cast holds because createBinding always returns a TabPagerBinding, while the base
        // class is typed only as ViewBinding.
        val binding = binding as TabPagerBinding
        binding.viewPager.adapter = MyContentPagerAdapter(supportFragmentManager, lifecycle)
        TabLayoutMediator(
            binding.tabs,
            binding.viewPager
        ) { tab, position ->
            if (position == 0) {
                // Position 0 is the comment tab and every other position is the like tab, matching
                // the fragment order in MyContentPagerAdapter.
                tab.text = getString(R.string.App_Mycontent_Comment)
            } else {
                tab.text = getString(R.string.App_Mycontent_Like)
            }
        }.attach()
    }

    override fun initData() {

    }
}
