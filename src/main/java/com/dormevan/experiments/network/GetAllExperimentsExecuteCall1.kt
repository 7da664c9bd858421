/*
 * Builds a Moshi JSON adapter for Any when invoked and hands it back through the untyped Any?
 * result.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi

import kotlin.reflect.typeOf

internal class GetAllExperimentsExecuteCall1(private val moshi: Moshi) : () -> Any? {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): Any? =
        moshi.adapter<Any>(typeOf<Any>())
}
