/*
 * Runs as a foreground service that hosts the app's broadcast receivers for resident refresh,
 * notification IDs, TTS playback controls, screen state and connectivity. The companion's
 * startIfNeeded starts the service only when it is not already listed among the running services
 * and PermissionUtil allows it. onCreate registers the receivers, adding the TTS one only when
 * PlatformHelper reports TTS enabled. It then launches a coroutine that adds the connectivity
 * receiver and later broadcasts a resident refresh. onStartCommand promotes the service to
 * foreground and enables WatchDogService, or stops it when not allowed. onDestroy unregisters each
 * receiver that was created and cancels that coroutine.
 */
package com.telrenia.android.localnews.service

import notification.NotificationHelper
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Binder
import android.os.IBinder
import base.ForegroundServiceBase
import com.telrenia.android.daemon.service.WatchDogService
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.platform.ShareHelper as PlatformHelper
import app.push2.NotificationIdReceiver
import app.push2.ResidentRefreshReceiver
import app.push2.TtsUtteranceListener
import network.receiver.NetworkStateReceiver
import network.receiver.ScreenStateReceiver
import app.utils.PermissionUtil
import app.utils.TtsManager

class NotificationService : ForegroundServiceBase() {

    companion object {
        /**
         * Any exception is swallowed, so callers may call this freely; nothing happens when the
         * service is already running or PermissionUtil refuses it.
         */
        fun startIfNeeded(context: Context) {
            try {
                if (!isServiceRunning(context, NotificationService::class.java)) {
                    if (PermissionUtil.isServiceAllowed(context)) {
                        val intent = Intent(context, NotificationService::class.java)
                        context.startService(intent)
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Compares fully qualified class names against every entry ActivityManager reports, with
         * Int.MAX_VALUE as the limit so no entry is cut off; an empty list or any exception yields
         * false.
         */
        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            try {
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.getRunningServices(Int.MAX_VALUE).apply {
                    if (isNotEmpty()) {
                        forEach {
                            if (it.service.className == serviceClass.name) {
                                // Non-local return: leaves isServiceRunning itself, not just the
                                // forEach lambda.
                                return true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }
    }

    override fun onCreate() {
        super.onCreate()

        // keepAlive is only read here when the service is allowed; otherwise it stays false until
        // onStartCommand checks again.
        if (PermissionUtil.isServiceAllowed(this)) {
            keepAlive = isNotificationEnabled()
        }

        // refreshJob broadcasts this same action about ten seconds later, so this receiver must
        // already be registered by then.
        registerReceiver(
            residentRefreshReceiver,
            IntentFilter("com.telrenia.android.localnews.en.resident.refresh")
        )

        registerReceiver(eventReceiver, IntentFilter("INTENT_KEY_FROM"))

        // The TTS receiver exists only in this branch, which is why the field is nullable and
        // onDestroy unregisters it only when set.
        if (PlatformHelper.isTtsEnabled()) {
            ttsReceiver = TTSPushReceiver()
            val intentFilter = IntentFilter("INTENT_KEY_PLAY")
            intentFilter.addAction("INTENT_KEY_PRE")
            intentFilter.addAction("INTENT_KEY_NEXT")
            intentFilter.addAction("INTENT_KEY_STOP")
            intentFilter.addAction("INTENT_KEY_PAUSE")

            registerReceiver(ttsReceiver, intentFilter)

            ttsReceiver?.let {
                // The utterance listener wraps the receiver so TtsManager's fallback callbacks
                // reach the same object that handles the playback actions.
                TtsManager.fallbackListener = TtsUtteranceListener(it)
            }
        }

        try {
            // Wrapped in try so a failure here does not stop the delayed refresh job below from
            // being launched.
            screenReceiver = ScreenStateReceiver()
            val iFilter = IntentFilter()
            iFilter.addAction(Intent.ACTION_SCREEN_ON)
            iFilter.addAction(Intent.ACTION_SCREEN_OFF)
            iFilter.addAction(Intent.ACTION_USER_PRESENT)
            screenReceiver?.let {
                registerReceiver(it, iFilter)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // After startup delays, register the connectivity receiver and request a resident refresh
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            delay(5 * 1000)
            withContext(Dispatchers.Main) {
                // The null check keeps the connectivity receiver from being created and registered
                // twice.
                if (connectivityReceiver == null) {
                    connectivityReceiver = NetworkStateReceiver()
                    registerReceiver(
                        connectivityReceiver,
                        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                    )
                }
            }

            withContext(Dispatchers.IO) {
                delay(5 * 1000)
            }

            withContext(Dispatchers.Main) {
                sendBroadcast(Intent("com.telrenia.android.localnews.en.resident.refresh"))
            }
        }
    }

    override fun onDestroy() {
        cancelRefresh(null)
        // The resident refresh and event receivers are always registered in onCreate, so they are
        // unregistered unconditionally; the nullable ones are unregistered only if they were
        // created.
        unregisterReceiver(residentRefreshReceiver)
        unregisterReceiver(eventReceiver)

        ttsReceiver?.apply {
            unregisterReceiver(this)
        }

        screenReceiver?.apply {
            unregisterReceiver(this)
        }

        connectivityReceiver?.apply {
            unregisterReceiver(this)
        }

        refreshJob?.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (PermissionUtil.isServiceAllowed(this)) {
            // keepAlive can only switch from false to true here; nothing in this class sets it
            // back.
            if (!keepAlive && isNotificationEnabled()) {
                keepAlive = true
            }
            try {
                // 10001 is the ID of the foreground notification; a failure is printed rather than
                // crashing the start.
                startForeground(
                    10001,
                    NotificationHelper.buildResidentNotification(this)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            synchronized(this) {
                try {
                    // DONT_KILL_APP keeps this process alive while the WatchDogService component
                    // state changes.
                    packageManager.setComponentEnabledSetting(
                        ComponentName(applicationContext, WatchDogService::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                } catch (_: Throwable) {
                }
            }
        } else {
            // Even after stopSelf, control still falls through to handleStartCommand and the
            // sticky return.
            stopSelf()
        }

        handleStartCommand(intent, flags, startId)

        // START_STICKY asks the system to recreate the service after it is killed, later calling
        // onStartCommand with a null intent.
        return START_STICKY
    }

    val residentRefreshReceiver = ResidentRefreshReceiver()

    var keepAlive = false
    var refreshJob: Job? = null
    var ttsReceiver: TTSPushReceiver? = null
    val eventReceiver = NotificationIdReceiver()
    var screenReceiver: ScreenStateReceiver? = null
    var connectivityReceiver: NetworkStateReceiver? = null

    override fun createBinder(): IBinder {
        // A plain Binder with no custom interface, so bound clients get no methods.
        return Binder()
    }

    override fun onStop() {

    }

    override fun onRebind() {
    }

    override fun onCleanup() {
    }
}
