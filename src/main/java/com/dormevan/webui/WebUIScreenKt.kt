/*
 * Shows a WebUIView inside Compose, either reusing a prefetched view or creating and loading a new
 * one, and draws loadingContent while the view reports it is loading. The view is set up once
 * inside remember: the listeners and message flow are attached there, and any events or errors the
 * view queued earlier are flushed to the listeners at that point. A prefetched view's URL is
 * compared with the requested one on every composition, and a mismatch is only reported as a
 * warning through errorListener.
 */
package com.dormevan.webui

import android.webkit.WebSettings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.dormevan.core.serialization.StringEntry
import com.dormevan.webui.entities.WebUIError
import kotlinx.coroutines.flow.Flow
import com.dormevan.core.serialization.valueMapOf

@Composable
fun WebUIScreen(
    url: String,
    onBack: (() -> Unit)?,
    eventListener: WebUiEventListener,
    errorListener: WebUiCallback,
    messageFlow: Flow<Pair<String, String?>>,
    modifier: Modifier = Modifier,
    webView: WebUIView? = null,
    loadingContent: @Composable () -> Unit = {},
    headers: Map<String, String> = mapOf(),
    backgroundColor: Color = Color.White,
    cacheMode: Int = WebSettings.LOAD_NO_CACHE,
) {
    val context = LocalContext.current
    if (webView != null) {
        // A prefetched view must already have had loadUrl called, which sets currentUrl; otherwise
        // checkNotNull throws IllegalStateException with this message.
        checkNotNull(webView.currentUrl) {
            "Prefetched WebView has not loaded a URL."
        }
        if (webView.currentUrl != url) {
            errorListener.onError(
                WebUIError(
                    url,
                    WebUIError.Code.PREFETCHED_URL_MISMATCH,
                    valueMapOf(
                        StringEntry(
                            "description",
                            "Warning: Prefetched WebView has a different URL than the one provided."
                        ),
                        StringEntry("provided_url", url),
                        StringEntry("prefetched_url", webView.currentUrl ?: "")
                    )
                )
            )
        }
    }

    // remember has no keys, so the first view is kept for this composition, and later changes to
    // url, listeners, headers or cacheMode are not applied to it.
    val webUIView = remember {
        (webView ?: WebUIView(context, null)).apply {
            setOnEventListener(eventListener)
            setOnErrorListener(errorListener)
            // Only a freshly created view is loaded here; a prefetched view keeps the page it
            // already has.
            if (webView == null) {
                loadUrl(url, cacheMode, backgroundColor.toArgb(), headers)
            }
            // Assigning messageFlow starts the job that collects it; messages are held back until
            // the page sends its ready signal.
            this.messageFlow = messageFlow
        }
    }

    // Starts as true until the view's flow emits, so loadingContent shows on the first frame.
    val isLoading by webUIView.isLoading.collectAsState(true)

    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { webUIView },
    )

    if (onBack != null) {
        BackHandler(onBack = onBack)
    }

    if (isLoading) {
        loadingContent()
    }
}
