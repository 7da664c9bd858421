/*
 * Keeps a pending-verification flag in PurchaseCache under the hashedToken key and caches products
 * under keys built from a type prefix plus the product id. Acknowledging and consuming pass only
 * the purchase token on to the billing wrapper. The flag is read and written on Dispatchers.IO.
 */
package com.dormevan.monopoly.internal

import com.dormevan.monopoly.Purchase
import com.dormevan.monopoly.product.OneTimeProduct
import com.dormevan.monopoly.product.SubscriptionProduct
import com.dormevan.storage.Key
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MonopolyRepositoryImpl(
    private val purchaseCache: PurchaseCache,
    private val hashedToken: Key,
    private val billing: BillingClientWrapper,
) : ProductCache, VerificationRepository {
    /**
     * If no flag has ever been stored, the cache returns null, which is read as no pending
     * verification.
     */
    override suspend fun hasPendingPurchaseVerification(): Boolean = withContext(Dispatchers.IO) {
        purchaseCache.get<Boolean>(hashedToken) ?: false
    }

    /**
     * Storing true makes hasPendingPurchaseVerification report true until
     * purchaseVerificationSucceeded or clearInvalid stores false.
     */
    override suspend fun purchaseVerificationFailed() {
        withContext(Dispatchers.IO) {
            purchaseCache.set(hashedToken, true)
        }
    }

    override suspend fun purchaseVerificationSucceeded() {
        withContext(Dispatchers.IO) {
            purchaseCache.set(hashedToken, false)
        }
    }

    // An invalid verification leaves no verification pending: the purchases will not verify on retry.
    override suspend fun clearInvalid() = purchaseVerificationSucceeded()

    /**
     * productId is not used here. The Either returned by the billing call is not passed back to
     * the caller.
     */
    override suspend fun acknowledge(productId: String?, purchase: Purchase) {
        billing.acknowledgePurchase(purchase.purchaseToken)
    }

    override suspend fun consume(productId: String?, purchase: Purchase) {
        billing.consumeAsync(purchase.purchaseToken)
    }

    /**
     * For productId "gold" the key is "one_time_product_gold". The separate prefixes keep a
     * one-time product and a subscription product with the same id from overwriting each other.
     */
    override suspend fun getOneTimeProduct(productId: String): OneTimeProduct? = purchaseCache.get(Key("one_time_product_$productId"))

    override suspend fun cacheOneTimeProduct(product: OneTimeProduct) = purchaseCache.set(Key("one_time_product_${product.productId}"), product)

    override suspend fun getSubscriptionProduct(productId: String): SubscriptionProduct? = purchaseCache.get(Key("subscription_product_$productId"))

    override suspend fun cacheSubscriptionProduct(product: SubscriptionProduct) = purchaseCache.set(Key("subscription_product_${product.productId}"), product)
}
