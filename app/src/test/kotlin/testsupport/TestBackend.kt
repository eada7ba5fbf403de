package testsupport

import stubs.backend.BackendServer

/**
 * One backend stand-in for the whole test run: the app builds its Retrofit client once per
 * process, with the URL the setting names at that moment.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("localnews.api.url", it.url()) }
    }
}
