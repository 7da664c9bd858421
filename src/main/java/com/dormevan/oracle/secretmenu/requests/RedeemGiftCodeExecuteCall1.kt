/*
 * Each invoke looks up a Moshi adapter for GiftCodeRedemptionRequest from its reified type and
 * hands it back as Any?.
 */
package com.dormevan.oracle.secretmenu.requests

import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class RedeemGiftCodeExecuteCall1(
    private val moshi: Moshi,
) : Function0<Any?> {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): Any? {
        val type = typeOf<GiftCodeRedemptionRequest>()
        return moshi.adapter<Any>(type)
    }
}
