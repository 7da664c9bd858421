/*
 * Queries the billing manager for subscription and in-app purchases and records in shared
 * preferences whether any exist. It logs one PurchaseIdentifiers event per purchase the first
 * time, or again when forced. The public updatePurchaseHistory reads the tracked flag and starts
 * the suspending overload on an IO coroutine. That overload queries billing on IO and does the
 * preference writes and logging on the main thread.
 */
package com.brivirel.scanner.logging.purchasehistory

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.Purchase2 as Purchase
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.scanner.logging.EventLogger
import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseHistoryTracker(
    context: Context,
    eventLogger: EventLogger,
    billingManager: BillingManager
) {
    private val logger: EventLogger = eventLogger
    private val billingClient: BillingManager = billingManager
    /**
     * Stores the flags isPurchaseHistoryNonEmpty and wasPurchaseHistoryTracked, both read as false
     * until written.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences("PurchaseHistoryTrackerPrefs", Context.MODE_PRIVATE)

    /**
     * Runs the history update in a background coroutine; history counts as untracked until
     * wasPurchaseHistoryTracked is stored as true.
     */
    fun updatePurchaseHistory(force: Boolean) {
        // The flag is read before launching, so the coroutine acts on its value at call time.
        val wasTracked = preferences.getBoolean("wasPurchaseHistoryTracked", false)
        GlobalScope.launch(Dispatchers.IO) { updatePurchaseHistory(wasTracked, force) }
    }

    suspend fun updatePurchaseHistory(wasTracked: Boolean, force: Boolean) {
        val subs = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        val inapps = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        // In-app purchases come first, so their events are sent before subscription events.
        val allPurchases = inapps + subs

        withContext(Dispatchers.Main) {
            // Here this flag is only ever set to true (setPurchased writes its caller's value).
            if (allPurchases.isNotEmpty())
                preferences.edit {
                    putBoolean("isPurchaseHistoryNonEmpty", true)
                }
            // With wasTracked true and force false nothing is logged. With force true every
            // purchase is logged again.
            if (!wasTracked || force) {
                allPurchases.forEach { purchase ->
                    sendIdentifiers(purchase)
                }
                // This flag is written even when the list is empty, so later unforced calls log
                // nothing.
                preferences.edit {
                    putBoolean("wasPurchaseHistoryTracked", true)
                }
            }

        }
    }

    /** A completed purchase makes the purchase history non-empty, as a stored purchase would. */
    fun setPurchased(purchased: Boolean) {
        preferences.edit { putBoolean("isPurchaseHistoryNonEmpty", purchased) }
    }

    /**
     * The logger must be a CompositeLogger, or the cast below throws ClassCastException.
     */
    private fun sendIdentifiers(purchase: Purchase) {
        val data = ValueMap()
        // linkedMapOf keeps product_id, purchase_token and purchase_time in insertion order.
        data.values.putAll(
            linkedMapOf<String, Any>(
                "product_id" to purchase.sku,
                "purchase_token" to purchase.purchaseToken,
                "purchase_time" to purchase.purchaseTime
            )
        )
        (logger as CompositeLogger).log(
            StandardPicoEvent(PicoEvent(type = "PurchaseIdentifiers", data = data))
        )
    }
}
