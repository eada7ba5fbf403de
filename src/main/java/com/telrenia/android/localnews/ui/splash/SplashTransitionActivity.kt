/*
 * Splash activity that adds no views or listeners to the base splash behavior.
 */
package com.telrenia.android.localnews.ui.splash

import app.splash.BaseSplashActivity

class SplashTransitionActivity : BaseSplashActivity(){

    override fun setupViews() {

    }

    override fun setupListeners() {

    }
}
