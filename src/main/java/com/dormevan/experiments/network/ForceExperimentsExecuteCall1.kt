/*
 * Builds a Moshi JSON adapter for a map from String keys to Int values, returned untyped as Any?
 * on each invoke.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi

import kotlin.reflect.typeOf

internal class ForceExperimentsExecuteCall1(private val moshi: Moshi) : () -> Any? {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): Any? =
        moshi.adapter<Map<String, Int>>(typeOf<Map<String, Int>>())
}
