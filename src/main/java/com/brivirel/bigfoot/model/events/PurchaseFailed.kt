/*
 * Payload for a failed purchase, typed "failed", that carries the product, price, period, error
 * code and description. The screen id and marketing context are also passed to the base payload.
 * Equality and hashing cover all seven fields, so two failures match only when every field
 * matches.
 */
package com.brivirel.bigfoot.model.events

class PurchaseFailed constructor(
    val productId: String?,
    val price: String?,
    val period: String?,
    val errorCode: Int,
    val errorDescription: String?,
    val screenId: String?,
    val marketingContext: Map<Any?, Any?>
) : EventPayload("failed", screenId, marketingContext) {

    override fun toString(): String {
        return "Failed(productId=$productId, price=$price, period=$period, code=$errorCode, description=$errorDescription, screenId=$screenId, marketingContext=$marketingContext)"
    }

    override fun hashCode(): Int {
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (period?.hashCode() ?: 0)
        // The Int error code joins the hash directly. A null string adds 0, so a null productId
        // starts the result at 0.
        result = 31 * result + errorCode
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        result = 31 * result + (screenId?.hashCode() ?: 0)
        result = 31 * result + marketingContext.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseFailed) return false

        if (productId != other.productId) return false
        if (price != other.price) return false
        if (period != other.period) return false
        if (errorCode != other.errorCode) return false
        if (errorDescription != other.errorDescription) return false
        if (screenId != other.screenId) return false
        if (marketingContext != other.marketingContext) return false

        return true
    }
}
