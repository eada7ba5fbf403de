/*
 * Subscription screen: it logs the visit, stores the entry source and a few MMKV flags, registers
 * a subscription pay config, then loads SKUs from VipViewModel and shows them through SkuAdapter.
 * Tapping a SKU opens a loading dialog and starts PayHelper.buy. The outcome arrives on
 * viewModel.subscribeResult. Success writes a flag, logs, returns RESULT_OK with extras and
 * finishes, while failure logs, toasts and closes the dialog. subscribeFragment is shared with
 * outside handlers such as RecoverSuccessHandler, which dismiss it.
 */
package com.telrenia.android.localnews.ui.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.tencent.mmkv.MMKV
import app.news.adapter.SkuAdapter
import analytics.AnalyticsTracker
import ui.base.BaseBindingActivity
import app.billing.BillingManager
import databinding.ActivityVipBinding
import app.dialog.LoadingDialogFragment
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import pay.PayHelper
import paysdk.PayTypeHolder
import paysdk.PayConfig
import app.news.paragraph.UserSessionUtils
import app.utils.CrashReporter
import app.utils.NewsViewUtils
import app.utils.UpEventUtils
import vip.VipViewModel
import app.event.EventUploaderHolder
import com.applovin.exoplayer2.a.b0_2

class VipActivity : BaseBindingActivity<ActivityVipBinding>() {

  /**
   * Scoped to this activity by viewModels(), so SKU and result state survive configuration
   * changes.
   */
  val viewModel: VipViewModel by viewModels()

  /**
   * Built on the first SKU list and reused for every later list.
   */
  private var skuAdapter: SkuAdapter? = null

  companion object {

    /**
     * A null activity is ignored. The "from" extra is read back in initViews as fromSource.
     */
    fun start(activity: Activity?, from: String?) {
      activity ?: return
      val intent = Intent(activity, VipActivity::class.java)
      intent.putExtra("from", from)
      activity.startActivity(intent)
      activity.overridePendingTransition(R.anim.translate_in_activity, R.anim.translate_out_fix_activity)
    }
  }

  override fun createBinding(group: ViewGroup?): ActivityVipBinding {
    return ActivityVipBinding.inflate(
        layoutInflater,
        group,
        false
    )
  }

  /**
   * Created on first use and reused after that. It is public so external handlers can dismiss it.
   */
  var subscribeFragment: LoadingDialogFragment? = null

  /**
   * Limits the show event to once per instance. A recreate() builds a new instance, so the event
   * is logged again.
   */
  private var firstVisit = true
  private var fromSource = "Me"

  override fun initViews() {
    // The show event goes to two sinks: the tracker instance and logEvent.
    if (firstVisit) {
      if (!TextUtils.isEmpty("Subscription_Show")) {
        AnalyticsTracker.instance.trackEvent("Subscription_Show", null)

        NewsApplication.context
        if (!TextUtils.isEmpty("Subscription_Show")) {
          AnalyticsTracker.logEvent(NewsApplication, "Subscription_Show", null)
        }
      }
      firstVisit = false
    }

    // A missing intent or extra falls back to "Me". This value is sent with every tracking call
    // and in the success result.
    fromSource = intent?.getStringExtra("from") ?: "Me"

    // Only these two entry points set force_show_subscribe_done. A failed MMKV write is printed
    // and otherwise ignored.
    if (fromSource == "Tip_Buy" || fromSource == "Back_Home") {
      try {
        val preferenceHelper = MMKV.defaultMMKV()
        preferenceHelper.encode("force_show_subscribe_done", true)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    // Translucent navigation plus a transparent status bar let the layout draw behind both system
    // bars.
    window.addFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
    )
    window.statusBarColor = Color.TRANSPARENT

    // Reading failures count as false, so the flag below is then written as true.
    val vipActivityFirstShow: Boolean = try {
      val preferenceHelper = MMKV.defaultMMKV()
      preferenceHelper.decodeBool("vip_activity_show", false)
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }

    if (!vipActivityFirstShow) {
      try {
        val preferenceHelper = MMKV.defaultMMKV()
        preferenceHelper.encode("vip_activity_show", true)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    val userPower = UserSessionUtils.userPower
    // The cancel link appears only for users who are already VIP. The underline flag is ORed in so
    // the existing paint flags are kept.
    if (userPower != null && userPower.isVip) {
      binding.cancelAction.paint.flags = binding.cancelAction.paint.flags or Paint.UNDERLINE_TEXT_FLAG
      binding.cancelAction.visibility = View.VISIBLE
    }

    // If building or registering the subscription config throws, skuCode is posted empty and the
    // crash report includes whether Google services are available.
    try {
      val productQuery = PayTypeHolder(PayTypeHolder.PayTypeBuilder()
          .apply { payType = "subs" }
          )
      EventUploaderHolder.tracker
          .updateVipState(
              PayConfig(PayConfig.PayConfigBuilder()
                  .apply { type = productQuery }
                  .apply { listener = b0_2(this@VipActivity) }
                  )
          )
    } catch (e: Exception) {
      viewModel.skuCode.postValue("")
      CrashReporter.report(
          "GoogleServiceCheck ${PayHelper.isGoogleServiceAvailable()}", e
      )
    }

    // Load the SKU list
    viewModel.loadSku()
    // A null list is skipped, so the adapter keeps what it last showed.
    viewModel.skuList.observe(this) { d ->
      showSkuList(d ?: return@observe)
    }
    viewModel.subscribeResult.observe(this) {
      // The result is a triple: first is the success flag, second the month count, third the state
      // used in the failure report. A null first counts as failure.
      if (it.first == true) {
        //sub success
        val preferenceHelper = MMKV.defaultMMKV()
        preferenceHelper.encode("key_pay_success", true)

        AnalyticsTracker.instance.trackEvent("Subscription_Subscribe_Success", null)
        AnalyticsTracker.logEvent(NewsApplication,
            "Subscription_Subscribe_Success", null
        )
        UpEventUtils.trackBehavior(
            "Subscription_Subscribe_Success", "Period",
            it.second.toString(), "From", fromSource
        )
        UpEventUtils.trackBehavior(
            "Subscription_Subscribe_Success", "Source",
            LoginHelper.getFullParams(),
            "State", "Success"
        )
        // The caller receives showFullScreenAd, the source and monthNum. finish() then plays the
        // slide-out animation.
        setResult(Activity.RESULT_OK, Intent().apply {
          putExtra("showFullScreenAd", true)
          putExtra("from", fromSource)
          putExtra("monthNum", it.second)
        })
        finish()
      } else {
        // On failure the event keeps the same name but adds State Fail_Server. The dialog closes
        // and the screen stays open so the user can retry.
        val preferenceHelper = MMKV.defaultMMKV()
        preferenceHelper.encode("key_pay_success", false)
        CrashReporter.report(
            "Subs result", Throwable("Fail, state ${it.third}")
        )
        AnalyticsTracker.instance.trackEvent("Subscription_Subscribe_Success", Bundle().apply {
          putString("State", "Fail_Server")
        })
        AnalyticsTracker.logEvent(NewsApplication,
            "Subscription_Subscribe_Success",
            Bundle().apply {
              putString("State", "Fail_Server")
            })

        UpEventUtils.trackBehavior(
            "Subscription_Subscribe_Success", "Period",
            it.second.toString(), "From", fromSource
        )
        UpEventUtils.trackBehavior(
            "Subscription_Subscribe_Success", "Source",
            LoginHelper.getFullParams() + "_Fail",
            "State", "Fail"
        )

        NewsViewUtils.showTextToast(getString(R.string.App_Subscribe_Error))
        subscribeFragment?.dismiss()
      }
    }
  }

  override fun initData() {
    NewsViewUtils.setDebouncedClickListener(binding.actionClose) {
      finish()
    }

    // Recovery shows the loading dialog first, then hands the Google service check to
    // VipPayListener.
    NewsViewUtils.setDebouncedClickListener(binding.actionRecover) {
      //recover
      if (!TextUtils.isEmpty("Subscription_ResumeSubscribe_Click")) {
        AnalyticsTracker.instance.trackEvent("Subscription_ResumeSubscribe_Click", null)

        NewsApplication.context
        if (!TextUtils.isEmpty("Subscription_ResumeSubscribe_Click")) {
          AnalyticsTracker.logEvent(NewsApplication,
              "Subscription_ResumeSubscribe_Click", null
          )
        }
      }
      showSubscribeFragment()
      PayHelper.checkGoogleService(callback = VipPayListener(activity = this), status = true)
    }

    // Opens the Play Store subscription management page through any app that handles ACTION_VIEW.
    NewsViewUtils.setDebouncedClickListener(binding.cancelAction) {
      val intent = Intent(Intent.ACTION_VIEW);
      intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
      startActivity(intent);
    }
  }

  private fun showSubscribeFragment() {
    // Reuses a single dialog instance, so every caller and handler works on the same fragment.
    if (subscribeFragment == null) {
      subscribeFragment = LoadingDialogFragment()
    }
    subscribeFragment?.let {
      it.showDialog(supportFragmentManager)
    }
  }

  /**
   * The first call builds the adapter with its click handler and attaches it. Later calls replace
   * skus and refresh the whole list.
   */
  fun showSkuList(d: List<SkuItem>) {
    if (skuAdapter == null) {
      d.forEach {
        it.toString()
      }
      // This mutable holder starts empty and is passed to each VipSkuListener created for a
      // purchase.
      val sku = Ref.ObjectRef<String>()
      sku.element = ""
      lifecycleScope.launch {
        skuAdapter = SkuAdapter(skus = d) { _, any ->
          if (any is SkuItem) {
            UpEventUtils.trackBehavior(
                "Subscription_Subscribe_Click", "Period",
                any.monthNum.toString(), "From", fromSource
            )
            showSubscribeFragment()
            PayHelper.buy(act = this@VipActivity,
                productId = any.sku,
                callback = VipSkuListener(activity = this@VipActivity, skuRef = sku, item = any)
            )
          }
        }
        binding.skus.adapter = skuAdapter
      }
    } else {
      lifecycleScope.launch {
        skuAdapter?.skus = d
        d.forEach {
          it.toString()
        }
        skuAdapter?.notifyDataSetChanged()
      }
    }
  }

  /**
   * The exit animation is applied on every finish, including the one after a successful purchase.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(0, R.anim.translate_out_activity)
  }

  override fun hasToolbar(): Boolean {
    return false
  }
}
