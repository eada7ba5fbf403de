package setup

import app.DelayedInitTask
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the setup that may wait: Firebase, Remote Config and the one-minute push task
 * (DelayedInitTask), off the main thread.
 */
object AppSetup {
    @JvmStatic
    fun init(application: NewsApplication) {
        CoroutineScope(Dispatchers.IO).launch {
            DelayedInitTask(application).run()
        }
    }
}
