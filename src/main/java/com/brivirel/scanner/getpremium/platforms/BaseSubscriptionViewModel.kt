/*
 * Adds analytics and a paywall display counter to a billing offer screen. It logs events for
 * paywall shown, purchase initiated, completed, canceled, failed and dismissed. markPaywallShown
 * bumps the counter in a coroutine and derives isFirstPaywall, which later events read.
 * startPurchase launches the billing flow and then logs purchase_initiated through
 * onProductClicked. productId, remembered on click, feeds the error events, and dismissTracked,
 * set on completion, stops the close from logging a dismissal. Every event carries trigger from
 * the "source" argument and paywall_type from the screen id.
 */
package com.brivirel.scanner.getpremium.platforms

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.billing.purchase.errors.messages.provider.DefaultErrorMessageProvider
import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.PurchaseFilters
import com.brivirel.android.billing.gp.BillingClientImpl
import com.brivirel.scanner.getpremium.AppOpenedPaywallObserver
import com.brivirel.scanner.logging.EventLogger
import com.brivirel.scanner.logging.purchasehistory.PurchaseHistoryTracker
import com.brivirel.sos.core.exceptions.PurchaseException
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel
import com.dormevan.core.serialization.StringEntry
import com.dormevan.core.serialization.ValueMap
import com.dormevan.core.serialization.valueMapOf
import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.dormevan.install.InstallManager
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.theirs.TheirsApi
import com.dormevan.theirs.TheirsImpl
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Base ViewModel for all SOS screens that require some integration with billing.
 */
abstract class BaseSubscriptionViewModel(application: Application, bundle: Bundle?) : BaseOfferViewModel(application, bundle), KoinComponent {

    private val analyticsTracker: EventLogger by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val installManager: InstallManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val remoteConfig: TheirsApi by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Lazily injected with the current billingClient as its parameter, so the client is read only
     * on first access of this tracker.
     */
    protected val purchaseHistoryTracker: PurchaseHistoryTracker by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(billingClient) }
    private val paywallState: AppOpenedPaywallObserver by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Set on each product click and read by onError; it stays empty if an error arrives before any
     * click.
     */
    private var productId: String = ""

    private val preferences: SharedPreferences = application.getSharedPreferences(
        "BaseSubscriptionViewModelPrefs",
        Context.MODE_PRIVATE
    )

    private var isFirstPaywall = false

    /** When set, closing the offer does not track `paywall_dismissed`. */
    protected var dismissTracked = false

    /**
     * Stores count + 1, then rereads the counter; apply updates the in-memory preferences at once,
     * so the reread sees the new value. On a new install the first display gives 0 → 1, so
     * isFirstPaywall is true; the second gives 2, so it is false. For an old user it is always
     * false.
     */
    private suspend fun incrementPaywallCount() {
        val editor = preferences.edit()
        val count = preferences.getInt("paywall_displayed_count", 0)
        editor.putInt("paywall_displayed_count", count + 1)
        editor.apply()
        val isOldUser = installManager.getInfo().isOldUser
        isFirstPaywall = !isOldUser && preferences.getInt("paywall_displayed_count", 0) == 1
    }

    /**
     * Rebuilt on every access, so it always reflects the current getScreenId().
     */
    protected val eventParams: ValueMap
        get() = valueMapOf(StringEntry("paywall_type", getScreenId()))

    /**
     * Falls back to an empty string when there are no arguments or no "source" key.
     */
    protected val trigger: String
        get() = arguments?.getString("source") ?: ""

    /** Used to track analytics event `purchase_initiated` */
    override fun onProductClicked(product: ProductDetails2) {
        super.onProductClicked(product)
        productId = product.sku
        // is_first_paywall is read at click time; it stays false until the coroutine in markPaywallShown
        // has run incrementPaywallCount.
        val params = purchaseParams(productId)
        (analyticsTracker as CompositeLogger).log(StandardPicoEvent(PicoEvent.create("purchase_initiated", params + eventParams)))
    }

    /** The parameters that purchase_initiated and purchase_completed share; the three lists are always sent empty. */
    private fun purchaseParams(productId: String): ValueMap {
        // Keys match those onError builds inline, so initiated, completed, canceled and failed
        // events share one shape.
        val params = ValueMap()
        params.putString("product_id", productId)
        params.putString("trigger", trigger)
        params.putBoolean("is_first_paywall", isFirstPaywall)
        params.put("features", emptySet<String>())
        params.put("secondary_apps", emptySet<String>())
        params.put("active_plan_ids", emptySet<String>())
        return params
    }

    /**
     * shownOnce is set synchronously, but the counter and the paywall_shown event run later in
     * viewModelScope. isFirstPaywall is updated inside that coroutine before the event reads it.
     */
    fun markPaywallShown() {
        paywallState.shownOnce = true
        viewModelScope.launch {
            incrementPaywallCount()
            val values = LinkedHashMap<String, Any>()
            values["trigger"] = trigger
            values["is_first_paywall"] = isFirstPaywall
            val params = ValueMap()
            // Merges trigger and is_first_paywall with paywall_type; if keys ever collided,
            // eventParams would win because the right-hand map overrides.
            params.values.putAll(values + eventParams.values)
            (analyticsTracker as CompositeLogger).log(StandardPicoEvent(PicoEvent.create("paywall_shown", params)))
        }
    }

    /**
     * Does nothing, with no error, when billingClient is null or the Google client is not ready.
     */
    fun startPurchase(product: ProductDetails2, activity: AppCompatActivity) {
        val manager = billingClient
        if (manager != null && (manager.billingClient as BillingClientImpl).googleBillingClient.isReady) {
            val offer = PurchaseFilters.findFirstWithFor(product)
            // Falls back to the single matching product's offerToken when no offer token is
            // found.
            val purchaseToken = offer?.offerToken ?: PurchaseFilters.requireSingleMatch(product).offerToken
            // The billing flow is started before purchase_initiated is logged through
            // onProductClicked.
            subscribe(product, purchaseToken, activity)
            onProductClicked(product)
        }
    }

    /**
     * Used to track analytics events `purchase_completed` and, for a subscription, Firebase's
     * `subscription_started`; a completed purchase is no dismissal and makes the purchase history
     * non-empty.
     */
    override fun onPurchaseCompleted(purchase: Purchase2, isSubscription: Boolean) {
        dismissTracked = true
        super.onPurchaseCompleted(purchase, isSubscription)
        purchaseHistoryTracker.setPurchased(true)

        val params = purchaseParams(purchase.sku)
        // Only the completed event carries the purchase token on top of the shared parameters.
        params.putString("purchase_token", purchase.purchaseToken)
        (analyticsTracker as CompositeLogger).log(StandardPicoEvent(PicoEvent.create("purchase_completed", params + eventParams)))

        // The as? and ?. calls skip subscription_started without error when the analytics object
        // is not a FirebaseAnalyticsImpl or holds no instance.
        if (isSubscription) {
            ((remoteConfig as TheirsImpl).firebaseAnalytics as? FirebaseAnalyticsImpl)
                ?.firebaseAnalytics?.value?.let { (it as FirebaseAnalytics).logEvent("subscription_started", Bundle()) }
        }
    }

    /** Used to track analytics event `paywall_dismissed` */
    override fun onOfferClosed() {
        super.onOfferClosed()
        // Runs after the superclass close handling; once a purchase has completed, or a subclass
        // has set the flag, the dismissal goes unlogged.
        if (!dismissTracked) {
            val values = LinkedHashMap<String, Any>()
            values["trigger"] = trigger
            values["is_first_paywall"] = isFirstPaywall
            val params = ValueMap()
            params.values.putAll(values + eventParams.values)
            (analyticsTracker as CompositeLogger).log(StandardPicoEvent(PicoEvent.create("paywall_dismissed", params)))
        }
    }

    override fun onError(errorCode: Int) {
        val messageProvider = errorMessageProvider as DefaultErrorMessageProvider
        // Only codes -2, -1, 3, 4, 5 and 6 get the provider's message; any other code leaves
        // errorEvent untouched.
        val messageRes = if (errorCode == -2 ||
            errorCode == -1 ||
            errorCode == 3 ||
            errorCode == 4 ||
            errorCode == 5 ||
            errorCode == 6) {
            messageProvider.messageRes
        } else {
            null
        }
        // Resolves the string resource against the application's resources and posts it as a
        // PurchaseException.
        messageRes?.let { errorEvent.value = PurchaseException(getApplication<Application>().resources.getString(it)) }

        val source = trigger
        val firstPaywall = isFirstPaywall
        val extras = eventParams
        val params = ValueMap()
        params.putString("product_id", productId)
        params.putString("trigger", source)
        params.putBoolean("is_first_paywall", firstPaywall)
        params.put("features", emptySet<String>())
        params.put("secondary_apps", emptySet<String>())
        params.put("active_plan_ids", emptySet<String>())
        // Code 1 is logged as purchase_canceled and every other code as purchase_failed, both with
        // the last clicked productId.
        if (errorCode == 1) {
            (analyticsTracker as CompositeLogger).log(StandardPicoEvent(PicoEvent.create("purchase_canceled", params + extras)))
        } else {
            (analyticsTracker as CompositeLogger).log(StandardPicoEvent(PicoEvent.create("purchase_failed", params + extras)))
        }
    }
}
