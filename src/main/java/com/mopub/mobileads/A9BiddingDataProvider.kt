/*
 * Declares a source of bidding keyword strings, which may be null.
 */
package com.mopub.mobileads

interface A9BiddingDataProvider {
    fun getKeyWords(): String?
}
