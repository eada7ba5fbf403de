package com.telrenia.android.localnews.ui.splash

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.NewGuideLocationBinding
import app.callbacks2.TaskWrapper
import app.dialog.ChoiceClickListener
import app.search.ClickListener
import app.splash.RippleLottieCoroutine
import app.splash.SupplementInsertCoroutine
import app.utils.UpEventUtils
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import ui.base.BaseBindingActivity

/**
 * First-run location guide: asks for the coarse location permission (or locates directly when it
 * is held), then goes on to the home screen. Started from the splash on the first launch and from
 * MainActivity, where it closes at once when the location prompt was already handled.
 */
class NewGuideLocationActivity : BaseBindingActivity<NewGuideLocationBinding>() {

    companion object {
        fun start(activity: Activity, resumeCheck: Boolean, fromMain: Boolean, action: String?, ddl: String?) {
            val intent = Intent(activity, NewGuideLocationActivity::class.java)
            intent.putExtra("resume_check", resumeCheck)
            intent.putExtra("from_main", fromMain)
            if (action != null) {
                intent.putExtra("guide_action", action)
            }
            if (ddl != null) {
                intent.putExtra("intent_param_ddl", ddl)
            }
            activity.startActivity(intent)
        }
    }

    /** The "From" value of this screen's events. */
    var source = "NewUserGuid"
    val from: String
        get() = source

    var launcher: ActivityResultLauncher<String>? = null
    var adHandled = false
    var rippleStarted = false
    private var fromMain = false
    private var proceeded = false

    fun getViewBinding(): ViewBinding = binding

    override fun createBinding(parent: ViewGroup?): NewGuideLocationBinding {
        return NewGuideLocationBinding.inflate(layoutInflater, parent, false)
    }

    override fun hasToolbar(): Boolean = false

    override fun initViews() {
        fromMain = intent.getBooleanExtra("from_main", false)
        if (fromMain) {
            source = "Home"
            val handled = try {
                MMKV.defaultMMKV().decodeBool("location_permisson_key", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // From the home screen the guide only shows while the location prompt is still due.
            if (handled || ContextCompat.checkSelfPermission(
                    applicationContext, "android.permission.ACCESS_COARSE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                finish()
                return
            }
        }
        UpEventUtils.trackSubBehavior("Location_Show", "From", source)
        @Suppress("UNCHECKED_CAST")
        launcher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            TaskWrapper(this, 0) as ActivityResultCallback<Boolean>
        )
        binding.actionAllow.setOnClickListener(ClickListener(this, 2))
        binding.actionSkip.setOnClickListener(ChoiceClickListener(this, 3))
    }

    override fun initData() {
        lifecycleScope.launch { RippleLottieCoroutine() }
        lifecycleScope.launch { SupplementInsertCoroutine() }
    }

    /** No ad came within the wait; the guide goes on without one. */
    fun handleAdTimeout() {
        adHandled = true
    }

    fun onPermissionGranted() {
        UpEventUtils.trackSubBehavior("Location_Permission_Opened", "location", "NewGuide")
        proceed()
    }

    fun onPermissionDenied() {
        proceed()
    }

    /** Leaves the guide: the first-run path goes on to MainActivity with the launch action. */
    fun proceed() {
        if (proceeded) return
        proceeded = true
        try {
            MMKV.defaultMMKV().encode("location_permisson_key", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!fromMain) {
            val mainIntent = Intent(this, MainActivity::class.java)
            intent?.getStringExtra("guide_action")?.let { mainIntent.action = it }
            intent?.getStringExtra("intent_param_ddl")?.let { mainIntent.putExtra("intent_param_ddl", it) }
            startActivity(mainIntent)
        }
        finish()
    }
}
