/*
 * Supplies, as a no-argument function, a Moshi adapter for GiftCodeRedemptionRequest; being
 * internal, the class is visible only within its module.
 */
package com.dormevan.oracle.secretmenu.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

internal class RedeemGiftCodeInlinedExecuteCall1(private val moshi: Moshi) :
    Function0<JsonAdapter<GiftCodeRedemptionRequest>> {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<GiftCodeRedemptionRequest> =
        moshi.adapter<GiftCodeRedemptionRequest>()
}
