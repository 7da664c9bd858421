/*
 * Each invoke returns a Moshi JsonAdapter for List of OracleExperiment; because typeOf preserves
 * the element type, Moshi reads every element as an OracleExperiment.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal class GetExperimentsInlinedCall2(private val moshi: Moshi) :
        Function0<JsonAdapter<List<OracleExperiment>>> {
    @OptIn(ExperimentalStdlibApi::class)
    public override operator fun invoke(): JsonAdapter<List<OracleExperiment>> {
        val type: KType = typeOf<List<OracleExperiment>>()
        return moshi.adapter<List<OracleExperiment>>(type)
    }
}
