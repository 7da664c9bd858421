package com.dormevan.oracle.secretmenu.requests

import com.google.android.exoplayer2.upstream.p_2
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class RedeemGiftCodeExecuteCall1(
    private val moshi: Moshi,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Uses the request type GiftCodeRedemptionRequest. Nothing is kept between invocations.
        val type = typeOf<GiftCodeRedemptionRequest>()
        return p_2.for_(moshi, type)
    }
}
