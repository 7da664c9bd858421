/*
 * Each invoke asks the stored Moshi instance for an OracleResponse adapter, built from typeOf, and
 * returns it without its type parameter.
 */
package com.dormevan.oracle.secretmenu.requests

import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class RedeemGiftCodeExecuteCall2(
    private val moshi: Moshi,
) : Function0<Any?> {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): Any? {
        val type = typeOf<OracleResponse>()
        return moshi.adapter<Any>(type)
    }
}
