/*
 * Runs deferred startup work: it initializes Firebase once, waits three seconds, starts a periodic
 * push task and sets up Remote Config with defaults. Flags on CrashReporter and RemoteConfigInit
 * keep the Firebase and Remote Config setup from repeating when run is called again.
 */
package app

import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telrenia.android.localnews.NewsApplication
import config.RemoteConfigInit
import app.utils.CrashReporter
import app.utils.TaskScheduler
import kotlinx.coroutines.delay
import push.PushNotifyTask
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class DelayedInitTask(private val application : NewsApplication) {
    suspend fun run(){
        val applicationContext = application.applicationContext
        if(!CrashReporter.reporting) {
            FirebaseApp.initializeApp(applicationContext)
            CrashReporter.reporting = true
        }

        // The coroutine suspends for 3000 ms without blocking its thread.
        delay(3000)

        val list = mutableListOf<PushNotifyTask>()
        list.add(PushNotifyTask)
        val service = Executors.newSingleThreadScheduledExecutor()
        val taskScheduler = TaskScheduler(list, service)
        // The first run comes one minute after scheduling, and each later run starts one minute
        // after the previous one finishes.
        taskScheduler.executor.scheduleWithFixedDelay({ taskScheduler.runTasks() }, 1L, 1L, TimeUnit.MINUTES)

        try {

            if(!RemoteConfigInit.initialized){

                // The flag is set before any Firebase call, so a failure below is not retried on a
                // later run.
                RemoteConfigInit.initialized = true
                val a = FirebaseRemoteConfig.getInstance()
                // minimum fetch interval of 43200 seconds
                val builder = FirebaseRemoteConfigSettings.Builder()
                // 43200 seconds is 12 hours.
                builder.setMinimumFetchIntervalInSeconds(43200L)
                val configSettings = builder.build()
                a.setConfigSettingsAsync(configSettings)
                a.setDefaultsAsync(mapOf<String, Any>(
                    Pair("NewsDetails_AD_CDTime", 60),
                    Pair("LoadPictureDataSwitch", "0"),
                    Pair("AD_ScreenLoad_Time", "5000"),
                    Pair("Sys33_NewUserGuidABTest", "1")
                ))

                val task = a.fetchAndActivate()
                // Errors are only printed, and until activation succeeds, reads fall back to the
                // defaults above.
                task.addOnCompleteListener { it.exception?.printStackTrace() }
                val xc = FirebaseInstallations.getInstance()
                // Passing true forces a fresh token, and its result is unused.
                xc.getToken(true).addOnCompleteListener { it.exception?.printStackTrace() }
            }


        } catch (e : Throwable){
            e.printStackTrace()
        }
    }
}
