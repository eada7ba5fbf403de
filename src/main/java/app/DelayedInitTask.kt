package app

import com.applovin.exoplayer2.e0_2
import com.applovin.exoplayer2.f0_2
import com.google.android.gms.tasks.Tasks
import com.telrenia.android.localnews.NewsApplication
import config.RemoteConfigInit
import app.utils.CrashReporter
import app.utils.TaskScheduler
import ga.e_2
import kotlinx.coroutines.delay
import push.PushNotifyTask
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class DelayedInitTask(private val application : NewsApplication) {
    suspend fun run(){
        val applicationContext = application.applicationContext
        // The flag is set right after setup, so this runs only while the flag is still clear.
        if(!CrashReporter.reporting) {
            e_2.h(applicationContext)
            CrashReporter.reporting = true
        }

        // Scheduling and remote config wait three seconds after startup.
        delay(3000)

        val list = mutableListOf<PushNotifyTask>()
        list.add(PushNotifyTask.instance)
        val service = Executors.newSingleThreadScheduledExecutor()
        val taskScheduler = TaskScheduler(list, service)
        // The first run is after one minute, then one minute after each run ends, all on the
        // single scheduler thread.
        taskScheduler.executor.scheduleWithFixedDelay({ taskScheduler.runTasks() }, 1L, 1L, TimeUnit.MINUTES)

        try {

            if(!RemoteConfigInit.initialized){

                // The flag is set before setup, so a failure below is not retried on a later run.
                RemoteConfigInit.initialized = true
                val a = e_2.d().b(wb.g_2::class.java).c()
                // minimum fetch interval of 43200 seconds
                val builder = wb.c_2.a_2()
                // 43200 seconds is 12 hours.
                builder.a = 43200L
                val configSettings = wb.c_2(builder)
                Tasks.call(a.c, wb.a_2(a, configSettings))
                a.c(mapOf(
                    Pair("NewsDetails_AD_CDTime", 60),
                    Pair("LoadPictureDataSwitch", "0"),
                    Pair("AD_ScreenLoad_Time", "5000"),
                    Pair("Sys33_NewUserGuidABTest", "1")
                ))

                val task = a.a()
                task.addOnCompleteListener(e0_2.k)
                val xc = (e_2.d().b(ob.f_2::class.java)) as ob.e_2
                xc.a(true).addOnCompleteListener(f0_2.k)
            }


        } catch (e : Throwable){
            e.printStackTrace()
        }
    }
}
