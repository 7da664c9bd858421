/*
 * Exposes methods to JavaScript in a web view action display, turning page calls into inner
 * actions, logged events, external URL launches, purchases and closing the action. Each call reads
 * state from the WebViewActionDisplay passed as context: its action map, activity reference,
 * coroutine scope, campaign and billing manager. purchase stores a PurchaseContext on the display
 * and then launches the purchase in the display's scope. close undoes the billing bridge wiring
 * before closing the activity. Both event methods merge the page's JSON data with the rule
 * context's extras before logging.
 */
package com.brivirel.am4.action.display.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.display.ActionDisplayEvent
import com.brivirel.android.billing.gp.BillingClientImpl
import com.brivirel.billing.client.DefaultBillingBridge
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.util.BigFootUtils
import com.brivirel.am4.action.actionInfoOf
import com.safedk.android.utils.Logger
import kotlinx.coroutines.launch
import org.json.JSONException
import timber.log.Timber

class WebActionBridge(
    private val context: WebViewActionDisplay,
    private val actionHost: ActionController
) {

    @Suppress("unused")
    @JavascriptInterface
    fun action(actionName: String) {
        // Looks up the named entry in the display's action map; a missing map, an unknown name or
        // a null inner action list all lead to the warning branch.
        val action = context.action.actions?.get(actionName)?.actions
        if (action != null) {
            // If there is no current session the call does nothing and logs nothing.
            SessionManager.session?.runInnerAction(action, actionHost)
        } else {
            Timber.tag("AppMessages4G").w("No web inner action found for name $actionName")
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun close() {
        // Detach the billing client that was set up for this web view
        if (context.webBillingManager != null) {
            // The bridge is detached in this order: its listener is cleared, it is removed from
            // the client's listeners, then the underlying connection is ended and the client
            // reference dropped, reversing what WebBillingManager.initBilling set up.
            SessionManager.billingManager?.let { bridge ->
                (bridge as DefaultBillingBridge).apply {
                    listener = null
                    billingClient?.let { it.listeners.remove(this) }
                    billingClient?.let { (it.billingClient as BillingClientImpl).endConnection() }
                    billingClient = null
                }
            }
        }
        // The activity is closed whether or not billing was set up; if the reference has been
        // cleared, nothing is closed.
        context.activityRef?.get()?.closeAction()
    }

    @Suppress("unused")
    @JavascriptInterface
    fun openExternalUrl(url: String) {
        Timber.tag("AppMessages4G").w("Opening external url: $url")
        try {
            // If the activity reference is gone, no intent is built and nothing is logged beyond
            // the warning above.
            context.activityRef?.get()?.let { activity ->
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                // Any exception thrown while starting the activity is caught below and logged, so
                // it does not propagate back to the page.
                startActivityLogged(activity, intent)
            }
        } catch (e: Exception) {
            Timber.tag("AppMessages4G").e(e, "Unable to open url $url")
        }
    }

    @Suppress("unused")
    @Throws(JSONException::class)
    @JavascriptInterface
    fun logAnalyticsEvent(name: String, data: String?) {
        val extras = mutableMapOf<String, String>()
        // Null data, or data the parser turns into null, leaves only the rule extras; each value
        // is stored as its toString text.
        data?.let { BigFootUtils.parseJsonObject(it) }?.let { payloadObj ->
            payloadObj.keys().forEach { key ->
                extras[key] = payloadObj.get(key).toString()
            }
        }

        // Rule context extras are written after the page data, so they win on a shared key: data
        // {"a":1} with the extra a=x logs a=x.
        actionInfoOf(actionHost.ruleContext).extras.mapValues { it.value.toString() }
            .forEach { kv ->
                extras[kv.key] = kv.value
            }

        BigFoot.log(WebActionEvent(name).apply {
            extras.forEach { kv ->
                putNullableString(kv.key, kv.value)
            }
        })
    }

    @Suppress("unused")
    @Throws(JSONException::class)
    @JavascriptInterface
    fun logEvent(name: String, data: String?) {
        val extras = mutableMapOf<String, String>()
        data?.let { BigFootUtils.parseJsonObject(it) }?.let { payloadObj ->
            payloadObj.keys().forEach { key ->
                extras[key] = payloadObj.get(key).toString()
            }
        }

        // Same merge as logAnalyticsEvent, but the result goes to SessionManager.trackEvent
        // instead of BigFoot.
        actionInfoOf(actionHost.ruleContext).extras
            .forEach { kv ->
                extras[kv.key] = kv.value.toString()
            }

        // Built the same way as the analytics event, but as an ActionDisplayEvent.
        ActionDisplayEvent(name).apply {
            extras.forEach { kv ->
                putNullableString(kv.key, kv.value)
            }
        }.also { e ->
            SessionManager.trackEvent(e)
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun purchase(productId: String, period: String?, extras: String) {
        Timber.tag("AppMessages4G").w("Purchasing product: $productId, $period")
        // The campaign is set before the coroutine starts, and launch returns at once, so the
        // JavaScript call does not wait for the purchase to finish.
        context.campaign = PurchaseContext(productId, extras)
        context.scope.launch {
            context.purchaseAction(productId, period)
        }

    }

    companion object {
        // Logs the call before handing the intent to the context
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is skipped only after the log line has already been written.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
