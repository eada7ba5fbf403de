package app.utils

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.location2.CityLocator
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import java.io.RandomAccessFile

object StoreLauncher {

    @JvmStatic
    fun fixTouchSlop(viewPager: ViewPager2) {
        try {
            // ViewPager2 keeps its pages in a RecyclerView as its first child; its private
            // mTouchSlop field is read and scaled through reflection.
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            field.isAccessible = true
            val slop = field.get(recyclerView) as Int
            // Example: a slop of 8 px becomes 20 px (20.8 truncated); calling again compounds, so
            // 20 becomes 52.
            field.set(recyclerView, (slop * 2.6f).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Text of the home screen's location button: the saved city, else the country's default city. */
    fun buildLocationText(ctx: Context): String = CityLocator.getDisplayCityName2()

    fun buildStoreIntent(ctx: Context, packageName: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=$packageName")
        }
        var handled = false
        val activities: List<ResolveInfo> = ctx.packageManager.queryIntentActivities(intent, 0)
        for (ri in activities) {
            if (ri.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val flag = ri.activityInfo
                val component = ComponentName(
                    flag.applicationInfo.packageName,
                    flag.name
                )
                // NEW_TASK lets a non-Activity context start the store activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.component = component
                handled = true
                break
            }
        }
        return if (!handled) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            }
        } else {
            intent
        }
    }

    /**
     * 处理方式：
     *  1、在主进程里，锁文件无法加锁时删除并重新创建
     *  2、watch进程根据进程名，设置单独的webView数据目录
     */
    fun initWebViewDataDir(context: Context?) {
        if (context == null)
            return
        // Application.getProcessName and WebView.setDataDirectorySuffix need API 28, so older
        // devices are left alone.
        if (Build.VERSION.SDK_INT >= 28) {
            val process = Application.getProcessName()
            val pkg = context.packageName
            // A process whose name differs from the package is a secondary process. Only the fixed
            // watch process gets its own WebView data suffix, which must be set before any WebView
            // exists in that process.
            if (pkg != process) {
                val processName = "com.telrenia.android.localnews.en:watch"
                if (processName == process) {
                    try {
                        val processFlag = if (TextUtils.isEmpty(process)) "news:watch" else process
                        WebView.setDataDirectorySuffix(processFlag)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    var reCreate = false
                    // In the main process, a missing lock file means there is no WebView data yet,
                    // so nothing is done.
                    val lockFile = File(context.dataDir.absolutePath + "/app_webview/webview_data.lock")
                    if (!lockFile.exists()) {
                        return
                    }
                    try {
                        RandomAccessFile(lockFile, "rw").use { raf ->
                            val channel = raf.channel
                            // A lock that can be taken means no other process holds it, so it is
                            // released and the method returns; because use is inline, this return
                            // leaves initWebViewDataDir. A null lock means another process holds
                            // it, so the file is deleted below.
                            val fileLock = channel.tryLock()
                            if (fileLock != null) {
                                fileLock.close()
                                return
                            }
                        }
                        reCreate = lockFile.delete()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        reCreate = if (lockFile.exists()) {
                            lockFile.delete()
                        } else false
                    }
                    try {
                        // The file is recreated empty only after a successful delete.
                        if (reCreate && !lockFile.exists()) {
                            lockFile.createNewFile()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun openStoreOrBrowser(context: Context, appPkg: String) {
        try {
            // A blank package name does nothing.
            if (TextUtils.isEmpty(appPkg)) {
                return
            }
            // Play Store presence is checked through the application context;
            // NameNotFoundException means it is not installed.
            val playStoreInstalled = try {
                val appContext = NewsApplication.getContext()
                appContext.packageManager.getPackageInfo("com.android.vending", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (playStoreInstalled) {
                openInStore(context, appPkg)
            } else {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Any failure, such as no activity to handle the intent, retries in the stock browser
            // activity and then with any handler; a third failure is only printed.
            e.message
            try {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                }
                context.startActivity(intent)
            } catch (e2: Exception) {
                e2.message
                try {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
        }
    }

    fun openInStore(context: Context, packageName: String) {
        val storeIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=$packageName")
        }
        var launched = false
        val resolveInfos = context.packageManager
            .queryIntentActivities(storeIntent, 0)
        for (resolveInfo in resolveInfos) {
            val activityInfo = resolveInfo.activityInfo
            if (activityInfo.applicationInfo.packageName == "com.android.vending") {
                val target = ComponentName(
                    activityInfo.applicationInfo.packageName,
                    activityInfo.name
                )
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                storeIntent.component = target
                context.startActivity(storeIntent)
                launched = true
                break
            }
        }
        if (!launched) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}
