package scheduler

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Starts a service and starts it again every intervalMs while enabled, so a service the system
 * stopped comes back.
 */
object ServiceScheduler {
    var context: Context? = null
    var enabled = false
    var serviceClass: Class<out Service>? = null
    var intervalMs = 60 * 1000
    private val handler = Handler(Looper.getMainLooper())
    private var scheduled = false

    /**
     * from names the caller and goes into the intent as the "from" extra.
     */
    fun start(serviceClass: Class<out Service>, from: String, foreground: Boolean) {
        val context = context ?: return
        val intent = Intent(context, serviceClass).putExtra("from", from)
        try {
            if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        if (!scheduled) {
            scheduled = true
            handler.postDelayed(object : Runnable {
                override fun run() {
                    val cls = ServiceScheduler.serviceClass
                    if (enabled && cls != null) {
                        start(cls, "schedule", foreground)
                    }
                    handler.postDelayed(this, intervalMs.toLong())
                }
            }, intervalMs.toLong())
        }
    }
}
