package com.dormevan.experiments.network

import com.bumptech.glide.d
import com.squareup.moshi.Moshi

import kotlin.reflect.typeOf

internal class GetAllExperimentsExecuteCall2(private val moshi: Moshi) : () -> Any? {
    /**
     * typeOf keeps the OracleExperiment element type that List::class would erase.
     */
    override fun invoke(): Any? =
        d.protected_(moshi, typeOf<List<OracleExperiment>>())
}
