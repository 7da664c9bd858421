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
import com.dormevan.core.serialization.JsonStringEntry
import com.dormevan.core.serialization.jsonObjectOf
import com.dormevan.webui.entities.WebUIError
import kotlinx.coroutines.flow.Flow

/**
 * A composable that displays a web page and allows bidirectional communication between the web page
 * and the app.
 * @param url The URL to load.
 * @param onAction Called when the back button is pressed. When null, back presses are not handled.
 * @param onMessage A listener for events that are triggered by the web page.
 * @param onError A listener for errors that occur in the web page.
 * @param flow The flow that contains the messages to send to the web page.
 * @param modifier The modifier to apply to the web view.
 * @param view Optional WebUIView to use. When null, creates a new WebUIView from context.
 *   Accepts a prefetched WebUIView with a pre-loaded URL.
 * @param content The content to display if the web page is loading.
 * @param headers The headers to append to the url. Defaults to an empty map.
 * @param backgroundColor The background color of the web view. Defaults to [Color.White]
 * @param cacheMode The cache mode of the web view. Defaults to [WebSettings.LOAD_NO_CACHE]
 * @throws IllegalStateException if a prefetched [view] has no loaded URL
 */
@Composable
fun WebUIScreen(
    url: String,
    onAction: (() -> Unit)?,
    onMessage: EventListener,
    onError: ErrorListener,
    flow: Flow<Any?>,
    modifier: Modifier = Modifier,
    view: WebUIView? = null,
    content: @Composable () -> Unit = {},
    headers: Map<String, String> = emptyMap(),
    backgroundColor: Color = Color.White,
    cacheMode: Int = WebSettings.LOAD_NO_CACHE,
) {
    val context = LocalContext.current
    if (view != null) {
        // A prefetched view must have had loadUrl called, since currentUrl is null until then.
        if (view.currentUrl == null) throw IllegalStateException("Prefetched WebView has not loaded a URL.")
        // This runs on every recomposition, so a mismatch is reported each time. The prefetched
        // page stays shown and url is not loaded.
        if (view.currentUrl != url) {
            onError.onError(
                WebUIError(
                    url = url,
                    code = WebUIError.Code.PREFETCHED_URL_MISMATCH,
                    info =
                        jsonObjectOf(
                            JsonStringEntry("description", "Warning: Prefetched WebView has a different URL than the one provided."),
                            JsonStringEntry("provided_url", url),
                            JsonStringEntry("prefetched_url", view.currentUrl ?: ""),
                        ),
                ),
            )
        }
    }
    // remember has no keys, so the view is set up once. Later changes to url, listeners, flow,
    // headers, color or cache mode are ignored.
    val webView =
        remember {
            (view ?: WebUIView(context, null)).also { wv ->
                wv.setOnEventListener(onMessage)
                // Setting listeners delivers anything queued while the view was prefetched.
                wv.setOnErrorListener(onError)
                // A prefetched view keeps its page and settings; cacheMode, backgroundColor and
                // headers apply only to a new view.
                if (view == null) {
                    wv.loadUrl(url, cacheMode, backgroundColor.toArgb(), headers)
                }
                // Set last; collection waits for the page's ready signal.
                wv.messageFlow = flow
            }
        }

    // Matches loadingState's initial value, so content shows from the first frame.
    val isLoading by webView.isLoading.collectAsState(initial = true)

    AndroidView(factory = { webView }, modifier = modifier.fillMaxSize())

    if (onAction != null) {
        BackHandler { onAction() }
    }
    if (isLoading) content()
}
