package com.dormevan.oracle.secretmenu.requests

import com.dormevan.oracle.models.OracleResponse
import com.google.android.exoplayer2.upstream.p_2
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class RedeemGiftCodeExecuteCall2(
    private val moshi: Moshi,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Same lookup as the request variant but with OracleResponse, repeated on every invoke.
        val type = typeOf<OracleResponse>()
        return p_2.for_(moshi, type)
    }
}
