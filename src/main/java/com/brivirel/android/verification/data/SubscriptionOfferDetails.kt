/*
 * Holds one subscription offer: its tags, the base plan it belongs to, and an optional offer id.
 * Two instances are equal only when all three values match.
 */
package com.brivirel.android.verification.data

class SubscriptionOfferDetails(val offerTags: List<String>, val basePlanId: String, val offerId: String?) {

    override fun hashCode(): Int {
        var result = offerTags.hashCode()
        result = result * 31 + basePlanId.hashCode()
        // A null offerId adds 0 at this step, so hash codes stay consistent with equals, which
        // treats two null ids as equal.
        result = result * 31 + (offerId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubscriptionOfferDetails(offerTags=$offerTags, basePlanId=$basePlanId, offerId=$offerId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SubscriptionOfferDetails) {
            return false
        }

        if (this.offerTags != other.offerTags) {
            return false
        }

        if (this.basePlanId != other.basePlanId) {
            return false
        }

        if (this.offerId != other.offerId) {
            return false
        }

        return true
    }
}
