/*
 * Pairs a numeric billing response code with an optional debug message.
 */
package com.brivirel.android.billing.abstraction

data class BillingResult(val responseCode: Int, val debugMessage: String?)
