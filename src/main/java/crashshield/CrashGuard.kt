package crashshield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Hands on to the Facebook SDK's crash shield: an object (or class) that has thrown once is
 * marked as crashing and skipped from then on.
 */
object CrashGuard {
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun isShielded(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun isDisabled(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(e: Throwable, o: Any) = CrashShieldHandler.handleThrowable(e, o)

    @JvmStatic
    fun handle(e: Throwable, o: Any) = CrashShieldHandler.handleThrowable(e, o)

    @JvmStatic
    fun report(e: Throwable, o: Any) = CrashShieldHandler.handleThrowable(e, o)
}
