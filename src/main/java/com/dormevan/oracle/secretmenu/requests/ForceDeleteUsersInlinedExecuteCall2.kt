/*
 * Supplies, as a no-argument function, a Moshi adapter that reads and writes OracleResponse values
 * using the injected Moshi instance.
 */
package com.dormevan.oracle.secretmenu.requests

import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

class ForceDeleteUsersInlinedExecuteCall2(private val moshi: Moshi) :
    Function0<JsonAdapter<OracleResponse>> {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<OracleResponse> =
        moshi.adapter<OracleResponse>()
}
