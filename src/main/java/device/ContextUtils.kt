package device

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ContextUtils {
    /**
     * The name of the current process, or null when it cannot be found.
     */
    fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    /** The application context of context, or null. */
    @JvmStatic
    fun getAppContext(context: Context?): Context? = context?.applicationContext

    /** The application context, for SDK calls that must not hold an activity. */
    fun wrap(context: Context): Context = context.applicationContext ?: context
}
