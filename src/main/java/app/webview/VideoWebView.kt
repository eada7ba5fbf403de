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

    private var progressListener: ProgressListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressListener?.isReady()
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressListener?.onProgressChanged(newProgress)
            }
        }
    }

    /** Told of the page load progress and, once the page has loaded, that the video is ready. */
    fun setProgressListener(listener: ProgressListener?) {
        progressListener = listener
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
