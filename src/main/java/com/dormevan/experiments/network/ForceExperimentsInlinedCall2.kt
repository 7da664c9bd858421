/*
 * Each invoke looks up and returns a Moshi JsonAdapter for OracleResponse by passing the KType
 * from typeOf to Moshi; the opt-in covers that experimental KType-based adapter extension.
 */
package com.dormevan.experiments.network

import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal class ForceExperimentsInlinedCall2(private val moshi: Moshi) : Function0<JsonAdapter<OracleResponse>> {
    @OptIn(ExperimentalStdlibApi::class)
    public override operator fun invoke(): JsonAdapter<OracleResponse> {
        val type: KType = typeOf<OracleResponse>()
        return moshi.adapter<OracleResponse>(type)
    }
}
