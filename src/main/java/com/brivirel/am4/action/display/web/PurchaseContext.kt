/*
 * Holds the product id and the raw extras string that a web page passed with a purchase request.
 */
package com.brivirel.am4.action.display.web

internal data class PurchaseContext(
    val productId: String,
    val extras: String
) {
    override fun toString(): String {
        return "PurchaseContext(productId=$productId, extras=$extras)"
    }
}
