/*
 * Predicate that accepts state 100 and rejects every other value.
 */
package com.brivirel.ads.bidding

private object AmazonBiddingInitCheck : (Int) -> Boolean {
    override fun invoke(state: Int): Boolean {
        return state == 100
    }
}
