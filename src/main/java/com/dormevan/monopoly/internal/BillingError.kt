/*
 * Pairs a billing error code with its message; toString labels the pair BillingClientError.
 */
package com.dormevan.monopoly.internal

internal data class BillingError(
    /**
     * Error code
     */
    val code: BillingClientError.Code,

    /**
     * Error message
     */
    val message: String
) {
    override fun toString(): String = "BillingClientError(code=$code, message=$message)"
}
