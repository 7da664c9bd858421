/*
 * Supplies, as a no-argument function, a Moshi adapter for OracleResponse values.
 */
package com.dormevan.oracle.secretmenu.requests

import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

class RedeemGiftCodeInlinedExecuteCall2(private val moshi: Moshi) :
    Function0<JsonAdapter<OracleResponse>> {
    /**
     * Opt-in is required because the reified adapter extension is marked experimental.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<OracleResponse> =
        moshi.adapter<OracleResponse>()
}
