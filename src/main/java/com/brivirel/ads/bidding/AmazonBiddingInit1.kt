package com.brivirel.ads.bidding

/**
 * Accepts only the event code 100.
 */
internal object AmazonBiddingInit1 : (Int) -> Boolean {
    /**
     * Returns true only for 100 and false for every other code.
     */
    override fun invoke(n: Int) =
        n == 100
}
