/*
 * Bundles a response code, its billing result and the purchases returned.
 */
package com.brivirel.android.billing.abstraction

data class PurchasesResult(
    val responseCode: Int,
    val billingResult: BillingResult,
    val purchasesList: List<Purchase2>
)
