package com.telrenia.android.localnews

import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend

/**
 * The host set-up shared by every test and by AppRun: Robolectric uses this class (Test + the
 * manifest's application) in place of NewsApplication, so the app's own start runs unchanged.
 */
class TestNewsApplication : NewsApplication() {
    override fun onCreate() {
        // A device binds Firebase Sessions' service and hands its binder to the client; Robolectric
        // answers bindService with a null binder unless it is given the service's own.
        @Suppress("UNCHECKED_CAST") // the library's class is internal to Kotlin callers
        val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<out Service>
        val intent = Intent(this, type)
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(this).setComponentNameAndServiceForBindService(ComponentName(this, type), service.onBind(intent))
        // A device creates the manifest's providers before the application starts; Robolectric
        // leaves Facebook's init provider (which starts the Facebook SDK) uncreated.
        val facebook = packageManager.resolveContentProvider("$packageName.FacebookInitProvider", 0)!!
        (Class.forName(facebook.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, facebook)
        // The app's backend, as a device has it: the stand-in (one per test JVM) is up, and the
        // localnews.api.url setting points at it, before the app builds its client.
        TestBackend.server
        super.onCreate()
    }
}
