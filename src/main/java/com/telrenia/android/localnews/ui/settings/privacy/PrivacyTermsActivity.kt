/*
 * Displays either the privacy policy or the terms of service in a WebView. The choice comes from a
 * boolean extra that the companion start method sets. The toolbar's right menu is hidden, and the
 * title matches the page that is loaded.
 */
package com.telrenia.android.localnews.ui.settings.privacy

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.en.R
import app.binding.WebContentBinding
import app.utils.NewsViewUtils

class PrivacyTermsActivity : BaseBindingActivity<WebContentBinding>() {

    override fun createBinding(parent: ViewGroup?): WebContentBinding {
        return WebContentBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // The extra defaults to false, so a missing extra shows the terms of service.
        val isPrivacy = intent.getBooleanExtra("intent_is_privacy", false)
        // Dark-mode handling is applied to the WebView before any page is loaded.
        NewsViewUtils.applyForceDarkMode(this, binding.webView)
        if (isPrivacy) {
            showTitle(getString(R.string.App_WelcomePrivatePolicy))
            binding.webView.loadUrl("https://www.sampleportal.example/privacy-policy.html")
        } else {
            showTitle(getString(R.string.App_WelcomeTermsOfService))
            binding.webView.loadUrl("https://www.sampleportal.example/terms-service.html")
        }
    }

    override fun initData() {
    }

    companion object {
        fun start(context: Context, isPrivacy: Boolean) {
            val intent = Intent(context, PrivacyTermsActivity::class.java)
            intent.putExtra("intent_is_privacy", isPrivacy)
            context.startActivity(intent)
        }
    }
}
