package com.dormevan.monopoly.internal

import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.core.serialization.ChildNode
import com.dormevan.monopoly.Purchase
import com.dormevan.monopoly.contracts.MonopolyConfig
import com.dormevan.monopoly.contracts.ValidationError
import com.dormevan.monopoly.contracts.VerifyResult
import com.dormevan.monopoly.contracts.VerifyingConfig
import com.dormevan.monopoly.internal.extensions.withLoggedEvent
import com.dormevan.spidersense.Logger
import com.dormevan.spidersense.logger.DebugEvent

internal class MonopolyPurchaseHandler(
    private val config: MonopolyConfig,
    private val billingConnector: BillingClientWrapper,
    private val logger: Logger
) {
    internal suspend fun handlePurchase(purchase: Purchase) {
        val result = billingConnector.acknowledgePurchase(purchase.purchaseToken)

        val productId = purchase.productId ?: ""
        when (result) {
            is Failure -> logger.logEvent(
                event = DebugEvent(
                    category = listOf("purchase", "acknowledge", "failed"),
                    description = "Failed to acknowledge a purchase: ${result.error.message}",
                    info = listOf(ChildNode("productId", productId))
                )
            )
            is Success -> logger.logEvent(
                event = DebugEvent(
                    category = listOf("purchase", "acknowledge", "success"),
                    description = "Acknowledged a new purchase with success.",
                    info = listOf(ChildNode("productId", productId))
                )
            )
        }
    }

    internal suspend fun verifyPurchases(purchases: List<Purchase>) {
        val verifyResult: suspend (Int) -> VerifyResult = {
            (config as VerifyingConfig).verify(purchases)
        }
        // Validation errors are final; any other result may be retried.
        val shouldRetry: (Int, VerifyResult) -> Boolean = { _, result ->
            result !is ValidationError
        }

        purchases.forEach { purchase ->
            logger.withLoggedEvent(
                event = DebugEvent(
                    category = listOf("consumables", "consume"),
                    info = listOf(
                        ChildNode("productId", purchase.productId ?: "")
                    )
                )
            ) {
                billingConnector.consumeAsync(purchase.purchaseToken)
            }
            logger.withLoggedEvent(
                event = DebugEvent(
                    category = listOf("non_consumables", "acknowledge"),
                    info = listOf(
                        ChildNode("productId", purchase.productId ?: "")
                    )
                )
            ) {
                billingConnector.acknowledgePurchase(purchase.purchaseToken)
            }
        }
    }
}
