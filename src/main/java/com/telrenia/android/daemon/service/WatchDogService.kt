package com.telrenia.android.daemon.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.telrenia.android.localnews.service.NotificationService

/**
 * Keep-alive companion of NotificationService. NotificationService enables this component at
 * runtime; whenever the system starts it, it starts NotificationService again if that is not
 * running.
 */
class WatchDogService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationService.startIfNeeded(applicationContext)
        return START_STICKY
    }
}
