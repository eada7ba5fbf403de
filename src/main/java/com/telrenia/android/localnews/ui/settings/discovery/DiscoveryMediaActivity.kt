/*
 * Hosts a DiscoveryFragment inside a card container, and tapping the card closes the screen.
 * initViews reuses a fragment already registered under the activity's class-name tag, as after
 * recreation, and adds a new one otherwise. A companion launcher starts the screen with slide-in
 * animations, and finish swaps in a slide-out exit.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.en.R
import app.binding.CardContainerBinding
import app.ui.category.DiscoveryFragment
import app.utils.setDebouncedClickListener

class DiscoveryMediaActivity : BaseBindingActivity<ViewBinding>() {

    override fun createBinding(container: ViewGroup?): ViewBinding {
        return CardContainerBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        try {
            // This tag must equal the one passed to add below, or a recreated activity would add a
            // second fragment. Transaction errors are only printed.
            supportFragmentManager.findFragmentByTag(DiscoveryMediaActivity::class.java.toString())?.apply {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, this).commit()
            } ?: run {
                supportFragmentManager.beginTransaction().add(
                    R.id.fragment_container_view,
                    DiscoveryFragment(), DiscoveryMediaActivity::class.java.toString()
                ).commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun finish() {
        super.finish()

        overridePendingTransition(0, R.anim.translate_out_activity)
    }

    override fun initData() {
        val layoutBinding = binding as CardContainerBinding
        layoutBinding.cardView.setDebouncedClickListener {
            onBackPressed()
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    class DiscoveryMediaLauncher {
        fun start(activity: Activity?) {
            // A null activity starts nothing.
            if (activity != null) {
                val intent = Intent(activity, DiscoveryMediaActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.translate_in_activity,
                    R.anim.translate_out_fix_activity
                )
            }
        }
    }

    companion object {
        val LAUNCHER = DiscoveryMediaLauncher()

        /**
         * Lets callers start the screen without going through LAUNCHER.
         */
        fun start(activity: Activity?) = LAUNCHER.start(activity)
    }
}
