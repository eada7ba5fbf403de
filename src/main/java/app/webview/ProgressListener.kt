package app.webview

/**
 * Page progress of a news web view: the load percentage (0 to 100) and the start and end of each
 * page load.
 */
interface ProgressListener {
    fun onProgressChanged(progress: Int) {}

    fun isReady() {}

    fun onPageStarted() {}

    fun onPageFinished() {}
}
