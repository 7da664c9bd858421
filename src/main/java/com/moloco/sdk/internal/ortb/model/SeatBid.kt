package com.moloco.sdk.internal.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when the JSON lacks "bid", since it has no default.
 */
@Serializable
internal class SeatBid(
    @SerialName("bid")
    val bid: List<Bid>, // An array of one or more bids which belong to a bidder
)
