/*
 * Routes four unrelated UI callbacks through one object that holds a single untyped target, c.
 * Each callback casts c to the concrete type it needs, so an instance only works for the callback
 * matching what it was built with. A mismatched target makes the cast throw ClassCastException.
 * The callbacks close an activity result, apply a font size, refresh a search list and title tabs.
 */
package com.applovin.exoplayer2.a

import android.app.ActivityManager
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity

import app.binding.SearchListBinding
import app.home.HomeFragment
import app.search.SearchMediasFragment
import app.util.AppUtils
import app.utils.RomUtils

/**
 * The class keeps no other state; c is shared by all four callbacks.
 */
class b0_2(@JvmField val c: Any) : TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener, SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * The returned result is not read; any return from the launched screen runs the same steps.
     */
    override fun onActivityResult(result: ActivityResult) {
      c as OppoAutoStartGuideActivity
      RomUtils.isMiui(c)
      val activityManager = c.getSystemService("activity") as ActivityManager
      try {
         // The catch keeps a failure of this call from ending the callback with a crash.
         activityManager.killBackgroundProcesses("com.android.settings")
      } catch (e: Exception) {
         e.printStackTrace()
      }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        c as NewsLinkActivity
        when (requestKey) {
            "typeface_font_request_key" -> {
                // A missing key yields the bundle's default int, 0.
                val fontSize = bundle.getInt("type_font_gear")
                c.applyFontSize(fontSize)
                c.supportFragmentManager.clearFragmentResult("typeface_font_request_key")
            }
        }
    }

    override fun onRefresh() {
      c as SearchMediasFragment
      // The placeholder is shown exactly when no network is available.
      c.showPlaceholder(!AppUtils.isNetworkAvailable(NewsApplication.helper.getApplication().getApplicationContext()))
      c.mediaAdapter.refresh()
      // With a null binding or list, only the refresh runs and nothing scrolls.
      val searchListBinding = c.binding as SearchListBinding?
      if (searchListBinding != null) {
         val recyclerView = searchListBinding.list
         if (recyclerView != null) {
            recyclerView.scrollToPosition(0)
         }
      }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        c as HomeFragment
        // The first three tabs are fixed; the rest come from the category list
        val title = when (position) {
            0 -> {
               val j = R.string.App_Home_Foryou
               c.getString(j)
            }
            1 -> {
               val j = R.string.App_Home_Follow
               c.getString(j)
            }
            2 -> {
               val j = R.string.App_Home_Headlines
               c.getString(j)
            }
            else -> {
               // Subtracting HEADER_COUNT maps later positions onto the list; if it is 3, position
               // 3 reads categories[0], and a list too short throws.
               val category = c.categories[position - HomeFragment.HEADER_COUNT]
               category.name
            }
        }
        tab.setText(title)
    }
}
