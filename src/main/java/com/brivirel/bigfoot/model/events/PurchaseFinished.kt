/*
 * Payload for a finished purchase, typed "finished". The product id, transaction id and state are
 * always present, while price, period and screen id are optional. equals, hashCode and toString
 * cover all seven fields in the same order, so two finishes are equal only when every field
 * matches.
 */
package com.brivirel.bigfoot.model.events

class PurchaseFinished constructor(
    val productId: String,
    val price: String?,
    val period: String?,
    val transactionId: String,
    val state: PurchaseFlow.Finished.PurchaseState,
    val screenId: String?,
    val marketingContext: Map<Any?, Any?>
) : EventPayload("finished", screenId, marketingContext) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseFinished) return false

        if (productId != other.productId) return false
        if (price != other.price) return false
        if (period != other.period) return false
        if (transactionId != other.transactionId) return false
        // The state is compared by enum identity.
        if (state != other.state) return false
        if (screenId != other.screenId) return false
        if (marketingContext != other.marketingContext) return false

        return true
    }

    override fun hashCode(): Int {
        // Non-null ids hash directly, and each nullable field adds 0 when it is null before the
        // next multiply by 31.
        var result = productId.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (period?.hashCode() ?: 0)
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (screenId?.hashCode() ?: 0)
        result = 31 * result + marketingContext.hashCode()
        return result
    }

    override fun toString(): String {
        return "Finished(productId=$productId, price=$price, period=$period, transactionId=$transactionId, state=$state, screenId=$screenId, marketingContext=$marketingContext)"
    }
}
