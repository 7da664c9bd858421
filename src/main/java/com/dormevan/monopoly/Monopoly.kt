package com.dormevan.monopoly

import androidx.appcompat.app.AppCompatActivity
import com.dormevan.core.functional.Either
import com.dormevan.monopoly.product.OneTimeProduct
import com.dormevan.monopoly.product.ReplacementCondition
import com.dormevan.monopoly.product.SubscriptionProduct
import kotlinx.coroutines.flow.Flow

/**
 * Monopoly's public API: the user's active purchases, product details, and the subscription purchase.
 */
interface Monopoly {
    val activeSubscriptionPurchases: Flow<List<MonopolyPurchase>>

    val activeOneTimePurchases: Flow<List<MonopolyPurchase>>

    suspend fun hasAnySubscriptionBeenPurchased(): Boolean

    suspend fun getFeatures(productId: String): Set<String>

    suspend fun getOneTimeProduct(productId: String): Either<MonopolyError, OneTimeProduct>

    suspend fun getSubscriptionProduct(productId: String): Either<MonopolyError, SubscriptionProduct>

    suspend fun purchaseSubscription(
        activity: AppCompatActivity,
        productId: String,
        fallbackBasePlanId: String?,
        replacementMode: ReplacementMode,
        replacementCondition: ReplacementCondition
    ): Either<MonopolyError, MonopolyPurchaseResult>
}

/** A purchase as Monopoly reports it: the [Purchase] model under the name of the public API. */
typealias MonopolyPurchase = Purchase
