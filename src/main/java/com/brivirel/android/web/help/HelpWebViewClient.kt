/*
 * Handles the help page's load and navigation for a WebView and reports the result through
 * HelpManager's page state. A per-page loadFailed flag connects the callbacks. onPageStarted
 * clears it, onReceivedError sets it, and onPageFinished checks it so a failed load is never
 * marked LOADED. A cached file that fails triggers a reload from bundled assets. Plain http
 * subresources get an empty response, and clicked links go to the first UrlHandler that accepts
 * them.
 */
package com.brivirel.android.web.help

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivirel.android.web.help.urlhandler.UrlHandler
import com.google.firebase.heartbeatinfo.ConsentHelper

class HelpWebViewClient(
    private val context: Context,
    private val consentHelper: ConsentHelper,
    private val urlHandlers: List<UrlHandler>
) : WebViewClient() {
    /**
     * Must be reset on each page start, or an earlier failure would block LOADED for the fallback
     * page.
     */
    private var loadFailed = false

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        log("onPageFinished: $url")
        if (loadFailed) return

        log("help load successfully: $url")
        // No check is made on url, so whichever page finished last without an error becomes assetsDir.
        HelpManager.assetsDir = url
        HelpManager.pageStateMutable.value = HelpManager.HelpPageState.LOADED
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        log("onPageStarted. url: $url")
        loadFailed = false
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        log("onReceivedError: $errorCode\n description:$description\n failingUrl: $failingUrl")

        // Other error codes leave loadFailed false, so the page still ends up LOADED.
        if (errorCode == ERROR_FILE_NOT_FOUND || errorCode == ERROR_UNKNOWN) {

            when {
                failingUrl.contains("file:///android_asset") -> {
                    log("fail to load assets: $failingUrl")
                    loadFailed = true
                    HelpManager.pageStateMutable.value = HelpManager.HelpPageState.NOT_LOADED
                }
                failingUrl.contains("file:///") -> {
                    log("fail to load cached resource: $failingUrl")
                    loadFailed = true
                    // The fallback load fires onPageStarted, which clears loadFailed so that a
                    // good asset load can reach LOADED.
                    HelpManager.webView?.loadUrl(HelpManager.lastHelpContentInfo.assetsPath)
                    HelpManager.pageStateMutable.value = HelpManager.HelpPageState.NOT_LOADED
                }
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        log("shouldInterceptRequest: ${request.url}")
        // The scheme comparison is exact, so "https" and URLs without a scheme go to the default
        // handling.
        if ("http" != request.url.scheme) {
            return super.shouldInterceptRequest(view, request)
        }
        // plain http requests are answered with an empty response
        log("requested scheme is http: ${request.url}")
        // Null MIME type, encoding and data give the page an empty body instead of fetching the
        // resource.
        return WebResourceResponse(null, null, null)
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        log( "shouldOverrideUrlLoading")
        // List order decides priority when several handlers accept the same URL.
        val handler = urlHandlers.firstOrNull { h -> h.shouldHandleUrl(context, url) }
        handler?.let {
            try {
                it.handleUrl(context, url)
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    companion object {
        private fun log(message: String) = HelpManager.log(message)
    }
}
