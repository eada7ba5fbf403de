package testsupport

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A device with Google Play services: the host has none, so GoogleApiAvailability answers
 * SUCCESS (0) as it does on such a device. Tests of features the app offers only there
 * (e.g. listening to news) name this in @Config(shadows = [...]).
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = 0
}

/**
 * Google's sign-out on such a device: the host can't reach Play services, so the sign-out task
 * succeeds here as it does there, and the app's own sign-out runs on its success.
 */
@Implements(GoogleSignInClient::class)
class GoogleSignOutDevice {
    @Implementation
    fun signOut(): Task<Void?> = Tasks.forResult(null)
}
