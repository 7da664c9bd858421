package com.dormevan.webui.internal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dormevan.core.serialization.ChildNode
import com.dormevan.webui.entities.WebUIError
import com.google.crypto.tink.internal.OcrLoaderUtils
import java.net.URI

/**
 * Defines callbacks that should be called on different situations.
 */
internal class WebUIViewClient(
    private val baseUri: URI,
    private val onUrlChanged: (String?) -> Unit,
    private val onError: (WebUIError) -> Unit
) : WebViewClient() {
    /**
     * Reports every resource error, then leaves the page on connection failures.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // With a null request or error, url and errorCode are null and the description becomes the
        // text "null".
        onError.invoke(
            WebUIError(
                url = request?.url?.toString(),
                errorCode = error?.let { WebUIError.Code.from(it.errorCode) },
                info = OcrLoaderUtils.jsonObjectOf(ChildNode("description", error?.description.toString()))
            )
        )

        // CONNECT and HOST_LOOKUP of the main frame navigate to about:blank; other codes and
        // subresources leave the page as is.
        if (error?.let {
                WebUIError.Code.from(error.errorCode)
            } in mutableListOf(
                WebUIError.Code.CONNECT,
                WebUIError.Code.HOST_LOOKUP
            ) && request?.isForMainFrame == true
        ) {
            view?.loadUrl("about:blank")
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Runs for every checked navigation, including ones handed to another app below.
        onUrlChanged.invoke(request?.url?.toString())

        // Links to other hosts are opened outside the WebView
        return if (request?.url != null && request.url.host != baseUri.host) {
            try {
                view?.context?.startActivity(
                    Intent(Intent.ACTION_VIEW, request.url)
                )
            } catch (e: ActivityNotFoundException) {
                // No app can open this link; the WebView stays on the current page.
            }
            // True stops the WebView from loading the URL; false lets it load in place.
            true
        } else {
            false
        }
    }
}
