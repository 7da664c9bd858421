package com.dormevan.monopoly.internal

import com.dormevan.monopoly.Purchase
import com.dormevan.monopoly.product.OneTimeProduct
import com.dormevan.monopoly.product.SubscriptionProduct
import com.dormevan.storage.Key
import com.dormevan.storage.KVStorage
import com.dormevan.storage.StorageKey

/**
 * Monopoly's local copy of the product details last fetched, and whether a verification is pending.
 */
internal interface ProductCache {
    suspend fun hasPendingPurchaseVerification(): Boolean

    suspend fun getOneTimeProduct(productId: String): OneTimeProduct?

    suspend fun cacheOneTimeProduct(product: OneTimeProduct)

    suspend fun getSubscriptionProduct(productId: String): SubscriptionProduct?

    suspend fun cacheSubscriptionProduct(product: SubscriptionProduct)
}

/**
 * What the purchase handler records and asks to be done around a verification.
 */
internal interface VerificationRepository {
    suspend fun purchaseVerificationSucceeded()

    suspend fun purchaseVerificationFailed()

    suspend fun clearInvalid()

    suspend fun acknowledge(productId: String? = null, purchase: Purchase)

    suspend fun consume(productId: String?, purchase: Purchase)
}

/**
 * Monopoly's named key-value store ("Monopoly"): values as JSON, by [Key].
 */
internal class PurchaseCache(val storage: KVStorage) {
    suspend inline fun <reified T> get(key: Key): T? = storage.get(StorageKey(key.name), T::class.java)

    suspend inline fun <reified T> set(key: Key, value: T) {
        storage.put(StorageKey(key.name), value, T::class.java)
    }
}
