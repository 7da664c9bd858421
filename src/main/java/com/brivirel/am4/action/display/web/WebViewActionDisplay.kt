/*
 * Shows an in-app action as a web page in a WebView, backed by a store billing flow. evaluateRules
 * runs first: it picks the first page whose rule matches, keeps the matching products, and loads
 * their details in the background while the WebView is built on the main thread, then passes the
 * details to the page. attachActivity later adds that WebView to the activity's root view, or
 * closes the action if no WebView exists or its client reports an error. The page's bridge drives
 * purchaseAction, which reports back through onPurchaseSuccess (closes the action) or
 * onPurchaseError (tells the page).
 */
package com.brivirel.am4.action.display.web

import android.view.ViewGroup
import android.webkit.WebView
import com.brivirel.am4.ViewIds
import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.android.AppContext
import com.brivirel.am4.action.display.DisplayableAction
import com.brivirel.am4.core.model.WebProduct
import com.brivirel.am4.core.model.WebViewAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.android.billing.BillingMarker
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebViewActionDisplay(
    override val action: WebViewAction,
    private val host: ActionController
) : DisplayableAction, BillingMarker {

    internal lateinit var campaign: PurchaseContext
    /**
     * SupervisorJob keeps one failed child coroutine, such as a purchase callback, from cancelling
     * the others in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    var activityRef: WeakReference<InAppActionActivity>? = null

    private var webView: WebView? = null
    var webBillingManager: WebBillingManager? = null
    private var initState: WebActionViewClient? = null
    private var products: List<WebProduct> = emptyList()
    /**
     * Starts false; purchaseAction suspends until something sets it to true.
     */
    val shownFlow = MutableStateFlow(false)

    override fun attachActivity(activity: InAppActionActivity) {
        val webView = webView
        val error = initState
        // Both stay null if evaluateRules has not run or returned early because no page matched.
        if (webView == null || error == null || error.hasError) {
            Timber.tag("AppMessages4G").d("WebAction did not initialized correctly - try to dismiss campaign")
            activity.closeAction()
        } else {
            // Weak, so this display does not keep a finished activity alive; purchaseAction and
            // the success path do nothing once it is cleared.
            activityRef = WeakReference(activity)
            val container = activity.findViewById<ViewGroup>(ViewIds.root)
            webView.apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }
            container.addView(webView)

            updateRules(host.ruleContext)
        }
    }

    override suspend fun evaluateRules(context: RuleContext) {
        // Replaced on every evaluation, and created before the early return, so it exists even
        // when no page matches.
        webBillingManager = WebBillingManager(context)
        // The first match wins: with pages A (rule false), B (true), C (true), B is shown.
        val page = action.pages.firstOrNull { it.rule.isCorrect(context) }
        if (page == null) {
            /**
             * Returns immediately because none of the [action]`.pages` matched the [context].
             */
            return
        }
        // A null product list becomes empty, so loadProductsDetails yields null and the page gets
        // no products.
        products = action.products?.filter { it.rule.isCorrect(context) } ?: emptyList()

        // Must follow the assignment above, because the loader reads products; it runs alongside
        // the WebView creation below.
        val productsDetails = scope.async { loadProductsDetails() }

        // A WebView may only be created and touched on the main thread.
        val webView = withContext(Dispatchers.Main) {
            createWebView(page.value).also { this@WebViewActionDisplay.webView = it }
        }

        // wait for product details loading
        productsDetails.await()?.let { msg ->
            Timber.tag("AppMessages4G").d("WebViewAction products: $msg")
            // evaluateJavascript has to run on the main thread as well.
            withContext(Dispatchers.Main) {
                logProductsError(msg, webView)
            }
        }
    }

    override fun show() {
    }

    fun onPurchaseSuccess(orderId: String) {
        // Callbacks can arrive off the main thread; the block touches the activity and the
        // WebView.
        scope.launch(Dispatchers.Main) {
            onPurchaseSuccessBlock(orderId)
        }
    }

    fun onPurchaseError() {
        scope.launch(Dispatchers.Main) {
            onPurchaseErrorBlock()
        }
    }

    /** The page with the bridge its script calls (the object "Android"); its load result lands in [initState]. */
    private fun createWebView(url: String) = WebView(activityRef?.get() ?: AppContext.app).apply {
        // Needed for the bridge and for the window.onProducts and window.onPurchaseError
        // callbacks.
        settings.javaScriptEnabled = true
        // Kept in initState so attachActivity can check hasError before showing the page.
        webViewClient = WebActionViewClient({ }, { }).also { initState = it }
        addJavascriptInterface(WebActionBridge(this@WebViewActionDisplay, host), "Android")
        loadUrl(url)
    }

    /** The offered products as the page reads them (JSON), or null with none or when the store gave none. */
    private suspend fun loadProductsDetails(): String? = if (products.isEmpty()) null else try {
        // Also null when no billing manager has been created.
        webBillingManager?.getProductsJson(products)
    } catch (e: Exception) {
        Timber.tag("AppMessages4G").e(e, "WebViewAction products loading error")
        null
    }

    /** Hands the products to the page's script. */
    private fun logProductsError(products: String, webView: WebView) {
        // The guard skips the call when the page defines no onProducts; the JSON is inserted as a
        // literal argument, e.g. "[...]" becomes window.onProducts([...]).
        webView.evaluateJavascript("window.onProducts && window.onProducts($products)", null)
    }

    /** A purchase asked by the page: the store connection is set up, then the store's purchase flow runs on the action screen. */
    internal suspend fun purchaseAction(productId: String, period: String?) {
        // Without a live activity, the purchase request is dropped silently.
        val activity = activityRef?.get() ?: return
        try {
            withContext(Dispatchers.Main) { webBillingManager?.initBilling(this@WebViewActionDisplay) }
            // Suspends until shownFlow holds true; it continues at once if it already does.
            shownFlow.first { it }
            // A missing period is passed on as an empty string.
            webBillingManager?.startPurchase(productId, period ?: "", products, activity)
        } catch (e: Exception) {
            Timber.tag("AppMessages4G").e(e, "WebViewAction purchase error: $campaign")
            // Failures in billing setup or in starting the purchase both reach the page through
            // its error callback.
            onPurchaseError()
        }
    }

    private fun onPurchaseSuccessBlock(orderId: String) {
        Timber.tag("AppMessages4G").d("WebViewAction purchase completed: $orderId")
        // Ends the action after a successful purchase; nothing happens if the activity is gone.
        activityRef?.get()?.closeAction()
    }

    private fun onPurchaseErrorBlock() {
        Timber.tag("AppMessages4G").d("WebViewAction purchase failed")
        // Called only if the page defines onPurchaseError and a WebView exists.
        webView?.evaluateJavascript("window.onPurchaseError && window.onPurchaseError()", null)
    }
}
