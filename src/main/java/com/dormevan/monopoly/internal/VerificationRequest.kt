package com.dormevan.monopoly.internal

import com.dormevan.monopoly.product.RecurrenceMode
import com.dormevan.storage.Key
import com.dormevan.storage.KVStorage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.reflect.KClass

/**
 * Holds Monopoly's store (its KVStorage) and the storage key used for failed purchases; its [moshi]
 * writes and reads the store's products (MonopolyCompanionGetInstance5).
 */
internal class VerificationRequest(
    val billingClient: KVStorage,
) {

    /**
     * Renaming this key string leaves values stored under the old name unreadable.
     */
    val storage = Key("purchaseFailedKey")

    companion object {
        // Exposed as a static field, so Java callers read it without a getter.
        @JvmField
        val moshi: Moshi

        init {
            // Recurrence modes are serialized polymorphically, keyed by "type".
            val factories = listOf(
                PolymorphicJsonAdapterFactory.of(RecurrenceMode::class.java, "type")
                    .withSubtype(RecurrenceMode.InfiniteRecurring::class.java, "infinite_recurring")
                    .withSubtype(RecurrenceMode.NonRecurring::class.java, "non_recurring")
                    .withSubtype(RecurrenceMode.FiniteRecurring::class.java, "finite_recurring"),
            )
            // Empty, so the loop below registers nothing.
            val adapters = emptyMap<KClass<*>, JsonAdapter<*>>()
            val builder = Moshi.Builder()
            for ((type, adapter) in adapters) {
                builder.add(type.java, adapter)
            }
            // Added before the Kotlin factory (the defaults), so Moshi prefers these over what it
            // would make for the same type.
            for (factory in factories) {
                builder.add(factory)
            }
            builder.add(KotlinJsonAdapterFactory())
            moshi = builder.build()
        }
    }
}
