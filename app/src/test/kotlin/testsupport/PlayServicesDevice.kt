package testsupport

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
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
