/*
 * Adapts a target object to the web UI event listener, and an integer mode decides how. In mode 0
 * the target is cast to the paywall activity, and handleEvent sends each event key to a purchase,
 * a screen close or a log entry. Any other mode does nothing in handleEvent. The mode also picks
 * which bound function reference getFunctionDelegate reports, and equals and hashCode both go
 * through that reference.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui

import com.brivirel.scanner.logging.WebUIUnrecognisedEvent
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.dormevan.webui.WebUIFragment
import com.dormevan.webui.WebUiEventListener
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards web UI events to a [WebUiPaywallActivity] when [mode] is 0, otherwise to a [WebUIFragment].
 */
class WebUiEventHandler(val target: Any, val mode: Int) : WebUiEventListener, FunctionAdapter {

    override fun handleEvent(key: String, data: String?) {
        when (mode) {
            0 -> {
                // In mode 0 the target must be a WebUiPaywallActivity, or this cast throws
                // ClassCastException before any key is read.
                val activity = target as WebUiPaywallActivity
                when (key) {
                    "purchase" -> {
                        if (data != null) {
                            val viewModel = activity.getViewModel()
                            // data is matched against each product's sku. With no data, a null
                            // product list or no matching sku, no purchase starts and nothing is
                            // reported.
                            val product = viewModel.state2.value.products?.firstOrNull { it.sku == data }
                            if (product != null) {
                                viewModel.startPurchase(product, activity)
                            }
                        }
                    }
                    "restore" -> activity.getViewModel()
                    "close" -> activity.closeScreen()
                    else -> (activity.logger as CompositeLogger).log(WebUIUnrecognisedEvent(key, data))
                }
            }
            // The fragment's branch is WebUIFragment's own event lambda: the built fragment calls its onEvent itself.
            //GAP else -> (target as WebUIFragment).handleEvent()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (mode) {
            // Arity 2 and the JVM descriptor describe a (String, String) -> Unit method bound to
            // target, which matches handleEvent's own shape.
            0 -> FunctionReferenceImpl(
                2,
                target,
                WebUiPaywallActivity::class.java,
                "handleWebUIEvent",
                "handleWebUIEvent(Ljava/lang/String;Ljava/lang/String;)V",
                0
            )
            else -> FunctionReferenceImpl(
                2,
                target,
                WebUIFragment::class.java,
                "handleEvent",
                "handleEvent(Ljava/lang/String;Ljava/lang/String;)V",
                0
            )
        }
    }

    /**
     * Only another listener that is also a FunctionAdapter with an equal delegate compares equal,
     * so handlers are compared through their delegates.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is WebUiEventListener -> (other as? FunctionAdapter)?.getFunctionDelegate() == getFunctionDelegate()
            else -> false
        }
    }

    /**
     * Hashes the same delegate that equals compares, which keeps equal handlers in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
