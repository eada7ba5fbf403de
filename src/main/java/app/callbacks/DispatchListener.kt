/*
 * Routes callbacks from several libraries through one object. Each callback casts target to the
 * one type it expects, so the listener must be built with the target that matches the callback it
 * is registered for, or the cast throws ClassCastException. Only onActivityResult reads kind.
 * Every callback acts through side effects: starting a service, killing a process, recording
 * dropped events, saving a report, setting tab text, launching view model work or deleting a file.
 */
package app.callbacks

import android.app.ActivityManager
import android.content.Context
import android.database.Cursor
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.facebook.internal.FeatureManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId as CrashReport
import com.facebook.internal.instrument.errorreport.ErrorReportData as ErrorReport
import app.home.MeFragment
import app.home.MeViewModel
import home.ViewModelTask
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped as DroppedEvents
import app.home.news.ForyouFragment
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as DatabaseMaintenance
import app.utils.PermissionUtil
import app.utils.UpEventUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// One listener object serving several callback types; target is the owner the callback works on.
class DispatchListener(val target: Any, val kind: Int) :
    FeatureManager.Callback,
    Continuation<Any?, Boolean>,
    OnCompleteListener<Any?>,
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The result argument is not read; kind 6 handles a ForyouFragment and every other value
     * handles a HWAutoStartGuideActivity.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            6 -> {
                (target as ForyouFragment).apply {
                    // When context is null nothing is started or tracked.
                    context?.let {
                        // The service start and the tracking event happen only if notifications
                        // are enabled once the launched screen returns.
                        if (PermissionUtil.isNotificationEnabled(it)) {
                            NotificationService.startIfNeeded(it)
                            UpEventUtils.trackSubBehavior(
                                "AllowNotice_Permission_Opened",
                                "location",
                                "ForYou-Top"
                            )
                        }
                    }
                }
            }
            else -> {
                (target as HWAutoStartGuideActivity).apply {
                    app.utils.RomUtils.isMiui(this)
                    // 通过get方法获得系统服务。
                    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // killBackgroundProcesses throws SecurityException when its permission is
                    // missing; catching it keeps the activity running.
                    try {
                        //杀掉进程。
                        am.killBackgroundProcesses("com.android.settings")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Target must be the event store and o1 a cursor before its first row; the cursor is read to
     * the end but not closed here, and the result is always null.
     */
    fun apply(o1: Any?): Any? {
        val maintenance = target as DatabaseMaintenance
        val cursor = o1 as Cursor
        // Each row records its events as dropped for being too old; column 0 holds the count,
        // column 1 the log source.
        while (cursor.moveToNext()) {
            // For example, a row holding 3 and a source name records three too-old drops under
            // that source.
            val expirationEventId = cursor.getLong(0)
            val screenName = cursor.getString(1)
            maintenance.recordLogEventDropped(
                expirationEventId, DroppedEvents.Reason.MESSAGE_TOO_OLD, screenName
            )
        }
        return null
    }

    override fun onCompleted(z: Boolean) {
        val tokenString = target as String
        // When z is false nothing happens; otherwise any failure while building, checking or
        // saving the report is swallowed.
        if (z) {
            try {
                val signedObj = ErrorReport(tokenString)
                if (signedObj.isValid) {
                    signedObj.save()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Position 1 gets the media title and every other position gets the news title, so tabs 0 and
     * 1 read News and Media.
     */
    override fun onConfigureTab(g: TabLayout.Tab, i: Int) {
        val tabFragment = target as SearchActivity
        g.setText(if (i == 1) tabFragment.getString(R.string.App_Tab_Media) else tabFragment.getString(R.string.App_Tab_News))
    }

    /**
     * The task outcome is ignored; requireActivity throws if the fragment is detached, and the
     * view model is activity-scoped, so ViewModelTask runs on the IO dispatcher until that scope
     * is cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        val fragment = target as MeFragment
        val vm = androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[MeViewModel::class.java]
        vm.viewModelScope.launch(
            Dispatchers.IO,
            block = ViewModelTask(vm)
        )
    }

    /**
     * Returns true for any successful task, even when the report file cannot be deleted, and false
     * on failure without rethrowing the exception.
     */
    override fun then(task: Task<Any?>): Boolean {
        if (task.isSuccessful()) {
            val result: CrashReport = task.result as CrashReport
            result.getSessionId()
            Log.isLoggable("FirebaseCrashlytics", 3)
            // The sent report file is removed afterwards.
            val report = result.getReportFile()
            if (report.delete()) {
                report.path
                Log.isLoggable("FirebaseCrashlytics", 3)
            } else {
                report.path
            }
            return true
        } else {
            task.exception
            return false
        }
    }



}
