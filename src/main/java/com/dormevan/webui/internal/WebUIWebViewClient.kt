package com.dormevan.webui.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dormevan.core.serialization.StringEntry
import com.dormevan.core.serialization.SerializableEntry
import com.dormevan.webui.entities.WebUIError
import com.dormevan.core.serialization.valueMapOf

import java.net.URI

/**
 * Custom [WebViewClient] that notifies new URLs being loaded in the [onUrlLoading] callback, reports
 * errors through [onError] and opens URLs of other hosts outside the WebView.
 *
 * @property baseUri The root [URI] for the WebUI content
 */
internal class WebUIWebViewClient(
    private val baseUri: URI,
    private val onUrlLoading: (url: String?) -> Unit,
    private val onError: (error: WebUIError) -> Unit
) : WebViewClient() {

    /**
     * Each failure is reported before any recovery. A null error gives a null code, and a null
     * description becomes the string "null".
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        onError(
            WebUIError(
                url = request?.url?.toString(),
                code = error?.let { WebUIError.Code.fromErrorCode(it.errorCode) },
                info = valueMapOf(StringEntry("description", error?.description.toString()))
            )
        )

        val captivePortalCodes = arrayOf(
            WebUIError.Code.CONNECT,
            WebUIError.Code.HOST_LOOKUP
        )
        // Only CONNECT and HOST_LOOKUP failures of the main frame replace the page with about:blank;
        // other codes and subresources leave the current content in place.
        if (error?.let { WebUIError.Code.fromErrorCode(it.errorCode) } in captivePortalCodes && view != null &&
            request?.isForMainFrame == true
        ) {
            // Stop loading the page when the error is due to connection problems
            view.loadUrl("about:blank")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        onUrlLoading(request?.url?.toString())
        // Every URL is passed to onUrlLoading first, even external ones. A URL with another host
        // returns true, so the WebView never loads it, even when no context exists to open it
        // elsewhere.
        if (request?.url != null && request?.url?.host != baseUri.host) {
            view?.context?.let { context ->
                Intent(Intent.ACTION_VIEW, request?.url)
                    .also { intent -> safedkStartActivity(context, intent) }
            }

            return true
        }
        return false
    }

    companion object {
        /**
         * Starts [intent] from [context], if any.
         */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // A null intent is never started.
            if (intent == null) {
                return
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app handles this intent; the URL is not opened.
            }
        }
    }
}
