/*
 * Sends errors to Firebase Crashlytics as a log line plus a recorded exception, throttled by the
 * shared lastReportTime stamp. report checks how long it has been since the last recordCrash, and
 * spreads out bursts that come within one second through DelayedRunner.
 */
package app.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashLogger
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Random

object CrashReporter {

    @JvmField
    var reporting: Boolean = false
    @JvmField
    var lastReportTime = 0L

    fun report(tag: String, throwable: Throwable) {
        // Example: a report 400 ms after the last one is delayed by a random 0, 10, … or 490 ms,
        // and a delay of 0 runs at once.
        if (System.currentTimeMillis() - lastReportTime > 1000) {
            logError(tag, stackTraceToString(throwable))
            recordCrash(throwable)
        } else {
            DelayedRunner.runDelayed(
                (Random().nextInt(50) * 10).toLong()
            ) {
                logError(tag, stackTraceToString(throwable))
                recordCrash(throwable)
            }
        }
    }


    fun recordCrash(e: Throwable) {
        // Stamping the time here is what throttles the next report.
        lastReportTime = System.currentTimeMillis()
        CrashLogger.getInstance().recordException(e)
    }

    fun stackTraceToString(e: Throwable): String {
        val buf = StringWriter()
        val writer = PrintWriter(buf)
        try {
            // Prints the throwable's trace, then the full trace of every cause down the chain,
            // into one buffer.
            e.printStackTrace(writer)
            var cause = e.cause
            while (cause != null) {
                cause.printStackTrace(writer)
                cause = cause.cause
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            writer.close()
        }
        return buf.toString()
    }

    fun logError(tag: String, message: String) {
        CrashLogger.getInstance().log("E/$tag: $message")
    }

    fun logError(tag: String, throwable: Throwable) {
        logError(tag, stackTraceToString(throwable))
    }

    /**
     * Reports the failure and gives an empty list in place of the failed read.
     */
    fun <T> logAndReturnEmptyList(tag: String, throwable: Throwable): ArrayList<T> {
        report(tag, throwable)
        return ArrayList()
    }

}
