package app.webview

/**
 * Load result of a news web view page.
 */
interface LoadListener {
    fun onReceivedTitle(title: String?)

    fun onLoading(url: String)

    fun onSuccess(desc: String?)

    fun onFail(url: String, errorCode: Int, description: String)
}
