package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the app's background work and the main looper run until [done] gives a value, for at most [tries] rounds. */
fun <T> waitFor(tries: Int = 80, done: () -> T?): T? {
    repeat(tries) {
        done()?.let { return it }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
    return done()
}
