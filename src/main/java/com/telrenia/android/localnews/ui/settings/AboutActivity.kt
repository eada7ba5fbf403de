/*
 * Shows an About screen with the app's link text, a fixed version label and the current user's id.
 * createBinding inflates the layout and checks each required child in turn, failing with the id of
 * the first one it cannot find. initViews takes the user from UserSessionUtils if one is set.
 * Otherwise it parses the JSON stored under "key_auth_model" in the default MMKV store and caches
 * the result back into UserSessionUtils. initData records a show event through both analytics
 * calls.
 */
package com.telrenia.android.localnews.ui.settings

import analytics.AnalyticsTracker
import app.news.paragraph.UserSessionUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import app.binding.NewsTextBinding
import app.util.getGson
import viewext.setPrivacyTermsText
import views.ViewFinder

class AboutActivity : BaseBindingActivity<NewsTextBinding>() {

    /**
     * Checks run in a fixed order, and missingId moves forward before each lookup, so if app_icon
     * exists but app_name does not, the exception names app_name. app_icon and app_name are only
     * checked for presence and are not passed to the binding.
     */
    override fun createBinding(parent: ViewGroup?): NewsTextBinding {
        val view = layoutInflater.inflate(R.layout.activity_about, parent, false)
        // Tracks the id of the child view checked last, for the error message
        var missingId = R.id.app_icon
        if (ViewFinder.findChild<AppCompatImageView>(view, R.id.app_icon) != null) {
            missingId = R.id.app_name
            if (ViewFinder.findChild<TextView>(view, R.id.app_name) != null) {
                missingId = R.id.privacy_service
                val privacyService = ViewFinder.findChild<TextView>(view, R.id.privacy_service)
                if (privacyService != null) {
                    missingId = R.id.user_id
                    val userId = ViewFinder.findChild<TextView>(view, R.id.user_id)
                    if (userId != null) {
                        missingId = R.id.version
                        val version = ViewFinder.findChild<TextView>(view, R.id.version)
                        if (version != null) {
                            // The cast expects the layout root to be a ConstraintLayout; any other
                            // root type throws ClassCastException here instead of the missing-view
                            // error.
                            return NewsTextBinding(view as ConstraintLayout, privacyService, userId, version)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the lookups above returned null, and missingId then names that
        // view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val title = getString(R.string.App_MediaSource_AboutUs)
        showTitle(title)
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.titleView.setPrivacyTermsText(this, true)

        binding.timeView.text = "Version 2.11.2"

        var currentUser = UserSessionUtils.currentUser
        if (currentUser != null) {
            currentUser.toString()
        } else {
            // The outer try covers parsing, and ?.user turns a failed parse into a null user
            // instead of an exception.
            currentUser = try {
                var json = ""
                // If reading MMKV throws, the error is only logged, json keeps its initial value
                // and parsing still goes ahead.
                try {
                    val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }?.user
            // A null result is cached too, and because this branch runs whenever the session user
            // is null, the next visit reads the store again.
            UserSessionUtils.currentUser = currentUser
            currentUser.toString()
        }
        // With no user, the UID row keeps whatever text the layout gave it.
        currentUser?.let {
            binding.sourceView.text = "UID ${it.id}"
        }
    }

    override fun initData() {
        val eventId = "Me_About_Show"
        if (eventId.isNotEmpty()) {
            // The same event id goes to both the tracker instance and the static logEvent call.
            AnalyticsTracker.instance.trackEvent(eventId, null)
            val app = NewsApplication
            app.getContext()
            if (eventId.isNotEmpty()) {
                AnalyticsTracker.logEvent(app, eventId, null)
            }
        }
    }
}
