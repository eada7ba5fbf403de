package app.webview

/** Content height of the news page as its script last reported it, in pixels. */
object WebViewState {
    @JvmField
    var contentHeight: Int = 0
}
