package com.dormevan.monopoly.internal

import com.android.billingclient.api.l_2
import com.dormevan.monopoly.product.RecurrenceMode
import com.dormevan.serialization.json.JsonDefaults
import com.dormevan.storage.Key
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlin.reflect.KClass

/**
 * Holds the billing client and the storage key used for failed purchases.
 */
internal class VerificationRequest(
    val billingClient: l_2,
) : PurchaseStore {

    /**
     * Renaming this key string leaves values stored under the old name unreadable.
     */
    val storage = Key<String>("purchaseFailedKey")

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
            // Added before JsonDefaults.configure, so Moshi prefers these over anything it adds
            // for the same type.
            for (factory in factories) {
                builder.add(factory)
            }
            JsonDefaults.configure(builder)
            moshi = builder.build()
        }
    }
}
