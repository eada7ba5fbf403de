package base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat

/**
 * Base of the app's long-running services. Binding goes through createBinder; unbinding and
 * rebinding reach onStop and onRebind, and cancelRefresh leaves the foreground state and runs
 * onCleanup.
 */
abstract class ForegroundServiceBase : Service() {

    abstract fun createBinder(): IBinder

    abstract fun onStop()

    abstract fun onRebind()

    abstract fun onCleanup()

    override fun onBind(intent: Intent?): IBinder = createBinder()

    override fun onUnbind(intent: Intent?): Boolean {
        onStop()
        // true, so a later bind is delivered to onRebind.
        return true
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        onRebind()
    }

    /** Whether the user allows this app's notifications. */
    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(this).areNotificationsEnabled()

    /** Drops the foreground notification (when intent is null, or asks to stop) and cleans up. */
    fun cancelRefresh(intent: Intent?) {
        try {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        onCleanup()
    }

    /** The platform's handling of a start request. */
    fun handleStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
        super.onStartCommand(intent, flags, startId)
}
