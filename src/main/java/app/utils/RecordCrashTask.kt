/*
 * Function object that, when invoked, stamps CrashReporter's last report time, then records the
 * throwable with Crashlytics.
 */
package app.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashLogger

class RecordCrashTask(val throwable: Throwable) : () -> Unit {
    override fun invoke() {
        CrashReporter.lastReportTime = System.currentTimeMillis()
        CrashLogger.getInstance().recordException(throwable)
    }
}
