package hook

import android.os.Handler
import android.os.Message
import java.lang.reflect.Method

/**
 * Stands in for ActivityThread's main handler callback: passes each message to the handler's own
 * handleMessage and prints, rather than rethrows, what it throws.
 */
class HandlerCallback(val handler: Any?, val method: Method) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        try {
            method.invoke(handler, msg)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return true
    }
}
