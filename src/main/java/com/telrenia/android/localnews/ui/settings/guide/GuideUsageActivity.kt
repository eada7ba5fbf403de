/*
 * Shows a short guide screen that names a permission and closes itself after five seconds or on a
 * tap. start launches it in guide mode 0. onCreate inflates the layout, looks up each required
 * view by hand, builds the binding and sets the content. It then calls init, which fills the texts
 * for mode 0 and schedules the auto-finish. init has to run after binding is assigned, because it
 * reads binding.
 */
package com.telrenia.android.localnews.ui.settings.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import bindings.ActivityGuideUsageBinding
import com.telrenia.android.localnews.en.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class GuideUsageActivity : AppCompatActivity() {

    companion object {

        val AUTO_FINISH_DELAY = TimeUnit.SECONDS.toMillis(5)

        fun start(context: Context) {
            val intent = Intent(context, GuideUsageActivity::class.java)
            intent.putExtra("KEY_GUIDE_MODE", 0)
            // NEW_TASK is required when context is not an Activity, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before init is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityGuideUsageBinding

    fun init() {

        val mode = intent.getIntExtra("KEY_GUIDE_MODE", 0)
        // Only mode 0 sets texts; any other mode leaves the layout's default strings.
        if (mode == 0) {
            binding.permissionName.text = getString(R.string.App_Guide_Notification)
            binding.desc.text = getString(R.string.App_PermissionManagement_AllowNotice)
        }

        // Runs in lifecycleScope, so the pending finish is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            delay(AUTO_FINISH_DELAY)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so layout params on the XML root are not applied.
        val root = layoutInflater.inflate(R.layout.activity_guide_usage, null, false)
        val desc = root.findViewById<TextView>(R.id.desc)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.desc))
        val hand = root.findViewById<AppCompatImageView>(R.id.hand)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.hand))
        val hint = root.findViewById<ConstraintLayout>(R.id.hint)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.hint))
        val open = root.findViewById<AppCompatImageView>(R.id.open)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.open))
        val permissionName = root.findViewById<TextView>(R.id.permission_name)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.permission_name))
        // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
        binding = ActivityGuideUsageBinding(
            root as RelativeLayout,
            desc,
            hand,
            hint,
            open,
            permissionName
        )
        setContentView(root)

        init()

        // A tap on rootLayout closes the screen before the five-second timeout.
        binding.rootLayout.setOnClickListener {
            finish()
        }
    }

}
