package app.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView that plays the embedded video of a video news item.
 */
class VideoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        webChromeClient = WebChromeClient()
    }

    /**
     * Pauses every video element on the page.
     */
    fun pauseVideo() {
        evaluateJavascript(
            "(function(){var v=document.getElementsByTagName('video');" +
                    "for(var i=0;i<v.length;i++){v[i].pause();}})()", null
        )
    }
}
