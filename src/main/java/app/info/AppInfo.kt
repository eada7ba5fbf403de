package app.info

import com.telrenia.android.localnews.NewsApplication

object AppInfo {
    /** This app's version name, or "" when it cannot be read. */
    fun versionName(): String = try {
        val app = NewsApplication.INSTANCE
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
