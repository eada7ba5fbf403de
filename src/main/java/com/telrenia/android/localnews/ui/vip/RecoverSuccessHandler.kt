/*
 * After a subscription is recovered, closes the loading dialog, shows a confirmation toast and
 * recreates the activity.
 */
package com.telrenia.android.localnews.ui.vip

import com.telrenia.android.localnews.en.R
import app.utils.NewsViewUtils

class RecoverSuccessHandler(private val activity: VipActivity) {

  fun handle() {
    activity.subscribeFragment?.dismiss()
    NewsViewUtils.showTextToast(activity.getString(R.string.App_Subscribe_Recovered))
    activity.recreate()
  }

}
