/*
 * Configures a WebView for news pages and forwards WebViewClient and WebChromeClient callbacks to
 * two optional listeners set after construction. A loadFailed flag is cleared at each page start,
 * set by main-frame errors, and read at page finish. As a result, a failed page reports onFail but
 * no onSuccess. Either listener may be null; every callback reaches them through a safe call.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView for news pages. It reports progress and page start/end to a ProgressListener and the
 * load result to a LoadListener.
 */
open class BaseNewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    companion object {
        /**
         * Gear 1 is the normal size; each gear step changes the text zoom by 15%.
         */
        fun applyFontGear(fontGear: Int, webView: WebView?) {
            // Gear 1 gives 100, gear 3 gives 130 and gear 0 gives 85; a null webView does nothing.
            webView?.settings?.textZoom = 100 + (fontGear - 1) * 15
        }
    }

    private var progressListener: ProgressListener? = null
    private var loadListener: LoadListener? = null
    private var loadFailed = false

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Together with useWideViewPort, the page is laid out at its viewport width and zoomed out
        // to fit the screen.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Cleared here so a failure on an earlier page does not suppress success for this
                // one.
                loadFailed = false
                progressListener?.onPageStarted()
                // A null url is passed as an empty string.
                loadListener?.onLoading(url ?: "")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressListener?.onPageFinished()
                // onPageFinished also fires after a failed main-frame load, so success is reported
                // only when no error was seen.
                if (!loadFailed) {
                    loadListener?.onSuccess(view?.title)
                }
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors of subresources such as images are ignored. A missing error code is
                // passed as 0 and a missing description as an empty string.
                if (request?.isForMainFrame == true) {
                    loadFailed = true
                    loadListener?.onFail(
                        request.url.toString(), error?.errorCode ?: 0,
                        error?.description?.toString() ?: ""
                    )
                }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressListener?.onProgressChanged(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                loadListener?.onReceivedTitle(title)
            }
        }
    }

    fun setProgressListener(listener: ProgressListener?) {
        progressListener = listener
    }

    fun setLoadListener(listener: LoadListener?) {
        loadListener = listener
    }
}
