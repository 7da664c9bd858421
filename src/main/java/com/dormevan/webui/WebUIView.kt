/*
 * Wraps an Android WebView that loads a page with JavaScript enabled and exchanges messages with
 * it in both directions. Messages reaching dispatchMessage are routed by name: "__ready" completes
 * readyEvent, "__error" becomes a WebUIError, and anything else goes to the event listener or is
 * queued until one is set; errors are queued the same way. Outgoing messages from messageFlow are
 * collected on the main thread only after readyEvent completes, and that collecting job is
 * cancelled when the view leaves the window and restarted when it returns. loadUrl installs the
 * clients and the "Android" JavaScript interface.
 */
package com.dormevan.webui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import com.dormevan.core.serialization.ValueMap
import com.dormevan.core.serialization.toValueMap
import com.dormevan.webui.entities.WebUIError
import com.dormevan.webui.internal.WebUIWebViewClient
import com.dormevan.webui.internal.UrlQueryParams.withQueryParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URI
import java.net.URL
import java.util.LinkedList

@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class WebUIView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val webView = WebView(context)

    /**
     * The Main dispatcher keeps evaluateJavascript calls on the UI thread, which WebView requires.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val loading = MutableStateFlow(true)
    private val ready = MutableStateFlow(false)
    /**
     * Completed by the first "__ready" message; any later complete call has no effect.
     */
    val readyEvent = CompletableDeferred<Unit>()

    private var eventListener: WebUiEventListener? = null
    private var messageJob: Job? = null
    private val pendingEvents = LinkedList<Pair<String, String?>>()
    private var errorListener: WebUiCallback? = null
    private val pendingErrors = LinkedList<WebUIError>()

    /**
     * Emits loading || ready, so it is true while either flow is true.
     */
    val isLoading: Flow<Boolean> =
        loading.combine(ready) { loading, ready -> loading || ready }

    init {
        addView(webView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts collection after a detach cancelled it; the isActive check avoids replacing a
        // job that is still running.
        if (messageFlow != null && messageJob?.isActive != true) {
            startMessageJob()
        }
    }

    override fun onDetachedFromWindow() {
        messageJob?.cancel()
        super.onDetachedFromWindow()
    }

    var messageFlow: Flow<Pair<String, String?>>? = null
        set(value) {
            field = value
            // Every assignment cancels any running job and starts a new one, even while the view
            // is not attached.
            startMessageJob()
        }

    private fun startMessageJob() {
        messageJob?.cancel()
        messageJob = scope.launch {
            observeMessageFlow()
        }
    }

    var currentUrl: String? = null

    // Messages are only delivered once the page has signalled that it is ready: each is posted to
    // the page's window as {"name": ..., "data": ...}.
    private suspend fun observeMessageFlow() {
        readyEvent.await()
        loading.value = false
        // For the pair ("count", "3") this runs window.postMessage({"name":"count","data":"3"},
        // '*'); with null data, JSONObject.put removes the key, so only "name" is sent.
        messageFlow!!.collect { (eventName, eventData) ->
            webView.evaluateJavascript("window.postMessage(${JSONObject().put("name", eventName).put("data", eventData)}, '*')", null)
        }
    }

    fun dispatchMessage(eventName: String, eventData: String?) {
        when (eventName) {
            "__ready" -> {
                readyEvent.complete(Unit)
            }
            "__error" -> {
                // The "__error" payload must be a JSON object string, since JSONObject throws on
                // anything else; a null payload gives an empty ValueMap.
                handleError(WebUIError(
                    currentUrl,
                    WebUIError.Code.ERROR_EVENT,
                    if (eventData != null) JSONObject(eventData).toValueMap() else ValueMap()
                ))
            }
            else -> {
                // When eventListener is null, the event is queued in arrival order until
                // setOnEventListener replays it.
                eventListener
                    ?.handleEvent(eventName, eventData)
                    ?: pendingEvents.add(Pair(eventName, eventData))
            }
        }
    }

    fun handleError(error: WebUIError) {
        errorListener
            ?.onError(error)
            ?: pendingErrors.add(error)
    }

    @Suppress("SetJavaScriptEnabled")
    fun loadUrl(
        url: String,
        cacheMode: Int,
        backgroundColor: Int,
        headers: Map<String, String>
    ) {
        // Sets loading to true before the page starts; observeMessageFlow sets it back to false
        // after readyEvent completes.
        loading.value = true
        currentUrl = url
        webView.settings.cacheMode = cacheMode
        webView.setBackgroundColor(backgroundColor)
        // URI.create throws on a malformed url; the client gets callbacks that update currentUrl
        // on navigation and report errors through handleError.
        webView.webViewClient = WebUIWebViewClient(
            URI.create(url),
            { currentUrl = it },
            ::handleError
        )
        webView.webChromeClient = WebUIChromeClient(this)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(JavascriptBridge(this), "Android")

        // headers go to withQueryParams together with the URL, not to WebView.loadUrl's header
        // overload; URL throws MalformedURLException for an unsupported or malformed url.
        webView.loadUrl(withQueryParams(URL(url), headers).toString())
    }

    fun setOnErrorListener(listener: WebUiCallback) {
        errorListener = listener
        // Queued errors are delivered in arrival order, then the queue is cleared so none is
        // delivered twice.
        pendingErrors.forEach {
            listener.onError(it)
        }
        pendingErrors.clear()
    }

    fun setOnEventListener(listener: WebUiEventListener) {
        eventListener = listener
        pendingEvents.forEach { (eventName, eventData) ->
            listener.handleEvent(eventName, eventData)
        }
        pendingEvents.clear()
    }
}
