package com.telrenia.android.localnews.ui.splash

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend

/** The app's start: NewsApplication, then the launcher's splash, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private val server get() = TestBackend.server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.url()
        }
    }

    @Test
    fun launchGoesFromTheSplashToTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is NewsApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        // The splash waits for the user load, the weather and the ad timeout before it routes.
        repeat(40) {
            if (next == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                next = shadowOf(splash).nextStartedActivity
            }
        }
        assertNotNull(next)
        // A guest with no chosen categories gets the fallback category, so the guide is skipped.
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }
}
