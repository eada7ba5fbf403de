/*
 * Shows the comment guidelines as a web page inside the shared toolbar screen, with the toolbar's
 * right menu action hidden, forced dark mode applied to the WebView and a fixed address loaded
 * once views are set up. The nested launcher is the entry point other screens use to open it.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.en.R
import app.binding.WebPageBinding
import app.utils.NewsViewUtils

class AllCommunityGuidelinesActivity : BaseBindingActivity<ViewBinding>() {

    companion object {
        @JvmField
        val LAUNCHER = AllCommunityGuidelinesLauncher()
    }

    override fun createBinding(rootView: ViewGroup?): ViewBinding {
        return WebPageBinding.inflate(layoutInflater, rootView, false)
    }

    override fun initViews() {
        toolbarBinding.actionRightMainMenu.visibility = View.GONE

        // Dark mode is applied before loadUrl, so the page's first render already uses the forced
        // setting.
        NewsViewUtils.applyForceDarkMode(this, (binding as WebPageBinding).webView)
        showTitle(getString(R.string.App_Comment_Guideline))
        val url = "https://www.sample-portal.example/community-standards.html"
        (binding as WebPageBinding).webView.loadUrl(url)
    }

    override fun initData() {
    }

    /**
     * Held in the companion as a single shared instance, so Java callers reach it as a static
     * field.
     */
    class AllCommunityGuidelinesLauncher {

        fun start(context: Context) {
            val intent = Intent(
                context,
                AllCommunityGuidelinesActivity::class.java
            )
            // Starting an activity from a non-Activity context such as an application context
            // requires FLAG_ACTIVITY_NEW_TASK; an Activity caller keeps the new screen in its own
            // task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }
}
