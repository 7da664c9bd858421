/*
 * Turns a user's billing accounts into a map of processors keyed by billing type, or null when no
 * usable account remains.
 */
package com.brivirel.bigfoot.model.events.validation

data class BigFootBillingUser(val accounts: List<BigFootBillingAccount>) {

    fun toProcessorsMap(): Map<String, Any>? {
        // Accounts with an empty id or the id "unknown" are dropped before grouping.
        val filtered = accounts.filter { it.id.isNotEmpty() && it.id != "unknown" }
        // associateBy keeps the last account for each billingType, so accounts of one type with
        // ids a then b leave only b.
        val merged = filtered.associateBy(
            keySelector = { it.billingType },
            valueTransform = { acc ->
                mapOf(
                    "id" to acc.id,
                    "source_app" to acc.sourceApp
                )
            }
        )
        return if (merged.isNotEmpty()) {
            mapOf("processors" to merged)
        } else {
            null
        }
    }
}
