/*
 * Builds a Moshi JSON adapter for a list of OracleExperiment; typeOf keeps the element type that a
 * plain class reference would lose.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi

import kotlin.reflect.typeOf

internal class GetAllExperimentsExecuteCall2(private val moshi: Moshi) : () -> Any? {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): Any? =
        moshi.adapter<List<OracleExperiment>>(typeOf<List<OracleExperiment>>())
}
