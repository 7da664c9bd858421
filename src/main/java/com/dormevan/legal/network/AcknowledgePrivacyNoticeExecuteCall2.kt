/*
 * Wraps a Moshi lookup of the OracleResponse JSON adapter as a no-argument function.
 */
package com.dormevan.legal.network

import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class AcknowledgePrivacyNoticeExecuteCall2(val moshi: Moshi) :
    Function0<JsonAdapter<OracleResponse>> {
    /**
     * Each call asks the held Moshi again for the adapter rather than keeping one here.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<OracleResponse> = moshi.adapter<OracleResponse>()
}
