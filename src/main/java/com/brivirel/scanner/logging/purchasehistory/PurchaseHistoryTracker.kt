package com.brivirel.scanner.logging.purchasehistory

import android.content.SharedPreferences
import androidx.core.content.edit
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.history.Purchase
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.scanner.logging.EventLogger
import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseHistoryTracker(
    private val logger: EventLogger,
    private val preferences: SharedPreferences,
    private val billingClient: BillingManager
) {
    /**
     * Identifiers are sent only when history was never tracked or force is set.
     */
    suspend fun updatePurchaseHistory(wasTracked: Boolean, force: Boolean) {
        val subs = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        val inapps = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        val allPurchases = inapps + subs

        // Preference edits and event sends run on the main thread; the queries above run in the
        // caller's context.
        withContext(Dispatchers.Main) {
            // This flag is only ever set to true here, never cleared.
            if (allPurchases.isNotEmpty())
                preferences.edit {
                    putBoolean("isPurchaseHistoryNonEmpty", true)
                }
            if (!wasTracked || force) {
                allPurchases.forEach { purchase ->
                    sendIdentifiers(purchase)
                }
                // Set even when no purchases exist, so later calls send nothing unless forced.
                preferences.edit {
                    putBoolean("wasPurchaseHistoryTracked", true)
                }
            }

        }
    }

    private fun sendIdentifiers(purchase: Purchase) {
        val data = ValueMap()
        data.map.putAll(
            linkedMapOf<String, Any?>(
                "product_id" to purchase.sku,
                "purchase_token" to purchase.purchaseToken,
                "purchase_time" to purchase.purchaseTime
            )
        )
        com.pubmatic.sdk.video.vastmodels.b.throw_(
            logger,
            PicoEvent(type = "PurchaseIdentifiers", data = data)
        )
    }
}
