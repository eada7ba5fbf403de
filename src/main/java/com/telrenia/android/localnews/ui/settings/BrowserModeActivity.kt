/*
 * Lets the user pick one of three picture modes for the article list, stored as an Int under
 * "browser_mode_key" in the default MMKV store. createBinding checks each required child of the
 * layout in turn. initViews logs a show event, hides the toolbar's right menu action, loads the
 * saved mode into currentMode and paints the selection. initData wires three debounced rows. Each
 * one logs its click, repaints the selection, saves the new mode and posts a
 * BrowserModeChangeEvent on the shared EventBus, but only when the mode differs from currentMode.
 * It then updates currentMode, so the comparison must come before that assignment.
 */
package com.telrenia.android.localnews.ui.settings

import analytics.AnalyticsTracker
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.base.BaseBindingActivity
import eventbus.EventBus
import eventbus.EventBusHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import app.binding.ItemStatBinding
import app.utils.setDebouncedClickListener
import views.ViewFinder

class BrowserModeActivity : BaseBindingActivity<ItemStatBinding>() {

    /**
     * Last mode applied on this screen, used only to decide whether a tap is a real change. For
     * example, if the saved mode is 1 and the user taps the mode-1 row, no event is posted.
     */
    var currentMode = 0

    /**
     * Lookups run in a fixed order, and missingId moves forward before each one, so the error
     * names the first absent view. browser_title and select_content are only checked for presence
     * and are not passed to the binding.
     */
    override fun createBinding(parent: ViewGroup?): ItemStatBinding {
        val view = layoutInflater.inflate(R.layout.activity_browser_mode, parent, false)
        // Tracks the id of the child view checked last, for the error message
        var missingId = R.id.big_mode
        val bigMode = ViewFinder.findChild<LinearLayout>(view, R.id.big_mode)
        if (bigMode != null) {
            missingId = R.id.browser_desc
            val browserDesc = ViewFinder.findChild<TextView>(view, R.id.browser_desc)
            if (browserDesc != null) {
                missingId = R.id.browser_title
                if (ViewFinder.findChild<TextView>(view, R.id.browser_title) != null) {
                    missingId = R.id.iv_big
                    val ivBig = ViewFinder.findChild<AppCompatImageView>(view, R.id.iv_big)
                    if (ivBig != null) {
                        missingId = R.id.iv_no
                        val ivNo = ViewFinder.findChild<AppCompatImageView>(view, R.id.iv_no)
                        if (ivNo != null) {
                            missingId = R.id.iv_small
                            val ivSmall = ViewFinder.findChild<AppCompatImageView>(view, R.id.iv_small)
                            if (ivSmall != null) {
                                missingId = R.id.no_mode
                                val noMode = ViewFinder.findChild<LinearLayout>(view, R.id.no_mode)
                                if (noMode != null) {
                                    missingId = R.id.select_content
                                    if (ViewFinder.findChild<ConstraintLayout>(view, R.id.select_content) != null) {
                                        missingId = R.id.small_mode
                                        val smallMode = ViewFinder.findChild<LinearLayout>(view, R.id.small_mode)
                                        if (smallMode != null) {
                                            missingId = R.id.tv_big
                                            val tvBig = ViewFinder.findChild<TextView>(view, R.id.tv_big)
                                            if (tvBig != null) {
                                                missingId = R.id.tv_no
                                                val tvNo = ViewFinder.findChild<TextView>(view, R.id.tv_no)
                                                if (tvNo != null) {
                                                    missingId = R.id.tv_small
                                                    val tvSmall = ViewFinder.findChild<TextView>(view, R.id.tv_small)
                                                    if (tvSmall != null) {
                                                        // The cast expects the layout root to be a
                                                        // ConstraintLayout; any other root type throws
                                                        // ClassCastException here.
                                                        return ItemStatBinding(
                                                            view as ConstraintLayout, bigMode, browserDesc, ivBig,
                                                            ivNo, ivSmall, noMode, smallMode, tvBig, tvNo, tvSmall
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when a lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val title = getString(R.string.App_Menu_Browser_Mode)
        showTitle(title)
        val eventId = "Sum_ReadMode_Show"
        if (eventId.isNotEmpty()) {
            AnalyticsTracker.instance.trackEvent(eventId, null)
            val app = NewsApplication
            app.getContext()
            if (eventId.isNotEmpty()) {
                AnalyticsTracker.logEvent(app, eventId, null)
            }
        }
        this.toolbarBinding.actionRightMainMenu.visibility = View.GONE

        // Both a missing key (through the default argument) and a failed read leave the mode at 0,
        // the big-picture mode.
        var savedMode = 0
        try {
            savedMode = MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Setting currentMode before any click is handled makes the first tap compare against the
        // saved mode rather than against 0.
        currentMode = savedMode
        updateModeSelection(savedMode)
    }

    override fun initData() {
        // contentLayout selects mode 0; updateModeSelection sets both the selection state and the
        // title for it.
        binding.contentLayout.setDebouncedClickListener {
            val eventId = "Sum_BigPicture_Click"
            if (eventId.isNotEmpty()) {
                AnalyticsTracker.instance.trackEvent(eventId, null)
                val app = NewsApplication
                app.getContext()
                if (eventId.isNotEmpty()) {
                    AnalyticsTracker.logEvent(app, eventId, null)
                }
            }
            updateModeSelection(0)
            try {
                // The mode is written even when it has not changed. A write failure is only
                // logged, and the event and currentMode update still go ahead.
                MMKV.defaultMMKV().encode("browser_mode_key", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Example: with currentMode 2, tapping here posts BrowserModeChangeEvent(0); with
            // currentMode 0 nothing is posted.
            if (currentMode != 0) {
                val event = BrowserModeChangeEvent(0)
                // The bus is taken from the holder on each tap. If the holder's value is null the
                // post is skipped, and the event is keyed by the fully qualified name of
                // BrowserModeChangeEvent.
                val bus = EventBusHolder.instance.value as EventBus?
                bus?.post(BrowserModeChangeEvent::class.java.name, event)
            }
            // Assigned only after the comparison above, so the check sees the mode that was active
            // before this tap.
            currentMode = 0
        }
        // secondRow selects mode 1 and follows the same sequence of log, repaint, save,
        // post-if-changed and update as the mode-0 handler.
        binding.secondRow.setDebouncedClickListener {
            val eventId = "Sum_SmallPicture_Click"
            if (eventId.isNotEmpty()) {
                AnalyticsTracker.instance.trackEvent(eventId, null)
                val app = NewsApplication
                app.getContext()
                if (eventId.isNotEmpty()) {
                    AnalyticsTracker.logEvent(app, eventId, null)
                }
            }
            updateModeSelection(1)
            binding.titleText.text = getString(R.string.App_WatchingHalfPicture)
            try {
                MMKV.defaultMMKV().encode("browser_mode_key", 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (currentMode != 1) {
                val event = BrowserModeChangeEvent(1)
                val bus = EventBusHolder.instance.value as EventBus?
                bus?.post(BrowserModeChangeEvent::class.java.name, event)
            }
            currentMode = 1
        }
        // firstRow selects mode 2 and follows the same sequence as the other two handlers.
        binding.firstRow.setDebouncedClickListener {
            val eventId = "Sum_NoPicture_Click"
            if (eventId.isNotEmpty()) {
                AnalyticsTracker.instance.trackEvent(eventId, null)
                val app = NewsApplication
                app.getContext()
                if (eventId.isNotEmpty()) {
                    AnalyticsTracker.logEvent(app, eventId, null)
                }
            }
            updateModeSelection(2)
            binding.titleText.text = getString(R.string.App_WatchingNonePicture)
            try {
                MMKV.defaultMMKV().encode("browser_mode_key", 2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (currentMode != 2) {
                val event = BrowserModeChangeEvent(2)
                val bus = EventBusHolder.instance.value as EventBus?
                bus?.post(BrowserModeChangeEvent::class.java.name, event)
            }
            currentMode = 2
        }
    }

    // Modes: 0 = big pictures, 1 = small pictures, 2 = no pictures
    fun updateModeSelection(mode: Int) {
        // Exactly one icon and label pair ends up selected. Mode 1 selects rightIcon and
        // countText, and mode 2 selects middleIcon and timeText. Every other value, including 0
        // and any out-of-range number, falls through to else and selects leftIcon and
        // subtitleText.
        when (mode) {
            1 -> {
                binding.leftIcon.isSelected = false
                binding.subtitleText.isSelected = false
                binding.rightIcon.isSelected = true
                binding.countText.isSelected = true
                binding.middleIcon.isSelected = false
                binding.timeText.isSelected = false
            }
            2 -> {
                binding.leftIcon.isSelected = false
                binding.subtitleText.isSelected = false
                binding.rightIcon.isSelected = false
                binding.countText.isSelected = false
                binding.middleIcon.isSelected = true
                binding.timeText.isSelected = true
            }
            else -> {
                binding.leftIcon.isSelected = true
                binding.subtitleText.isSelected = true
                binding.rightIcon.isSelected = false
                binding.countText.isSelected = false
                binding.middleIcon.isSelected = false
                binding.timeText.isSelected = false
            }
        }
        // This when has no else, so a value outside 0 to 2 leaves titleText unchanged. For
        // example, a stored 5 selects the leftIcon pair and keeps the layout's title text.
        when (mode) {
            0 -> binding.titleText.text = getString(R.string.App_WatchingPicture)
            1 -> binding.titleText.text = getString(R.string.App_WatchingHalfPicture)
            2 -> binding.titleText.text = getString(R.string.App_WatchingNonePicture)
        }
    }
}
