package com.brivirel.am4.action.display.web

import android.view.ViewGroup
import android.webkit.WebView
import com.brivirel.am4.ViewIds
import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.InAppActionActivity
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle: evaluateRules builds the WebView first, then attachActivity places it in the
 * activity; show() does nothing.
 */
internal class WebViewActionDisplay(
    override val action: WebViewAction,
    private val host: ActionController
) : DisplayableAction, BillingMarker {

    private lateinit var campaign: PurchaseContext
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var activityRef: WeakReference<InAppActionActivity>? = null

    private var webView: WebView? = null
    private var preprocessor: WebBillingManager? = null
    private var initState: WebActionViewClient? = null
    private var products: List<WebProduct> = emptyList()
    private val shownFlow = MutableStateFlow(false)

    override fun attachActivity(activity: InAppActionActivity) {
        val webView = webView
        val error = initState
        // Without a WebView or init state, or if init reported an error, the action is closed
        // rather than shown as an empty screen.
        if (webView == null || error == null || error.hasError) {
            Timber.tag("AppMessages4G").d("WebAction did not initialized correctly - try to dismiss campaign")
            activity.closeAction()
        } else {
            // A weak reference, so holding this display does not keep a finished activity in
            // memory.
            activityRef = WeakReference(activity)
            val container = activity.findViewById<ViewGroup>(ViewIds.root)
            webView.apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }
            container.addView(webView)

            onShow(host.ruleContext)
        }
    }

    override suspend fun evaluateRules(context: RuleContext) {
        // Created before the page check, so it is set even when no page matches.
        preprocessor = WebBillingManager(context)
        // The first page whose rule matches wins, so the order of pages sets priority.
        val page = action.pages.firstOrNull { it.rule.isCorrect(context) }
        if (page == null) {
            /**
             * Returns immediately because none of the [action]`.pages` matched the [context].
             */
            return
        }
        products = action.products?.filter { it.rule.isCorrect(context) } ?: emptyList()

        // Product details load on the Default dispatcher while the WebView is built on Main.
        val productsDetails = scope.async { loadProductsDetails() }

        // Android WebViews must be created on the main thread.
        val webView = withContext(Dispatchers.Main) {
            createWebView(page.url).also { this@WebViewActionDisplay.webView = it }
        }

        // wait for product details loading
        productsDetails.await()?.let { msg ->
            Timber.tag("AppMessages4G").d("WebViewAction products: $msg")
            // Runs on Main because it works with the WebView.
            withContext(Dispatchers.Main) {
                logProductsError(msg, webView)
            }
        }
    }

    override fun show() {
    }

    /**
     * Switches to Main so a result from any thread reaches the UI on the main thread.
     */
    fun onPurchaseSuccess(orderId: String) {
        scope.launch(Dispatchers.Main) {
            onPurchaseSuccessBlock(orderId)
        }
    }

    fun onPurchaseError() {
        scope.launch(Dispatchers.Main) {
            onPurchaseErrorBlock()
        }
    }
}
