/*
 * Builds a Moshi JSON adapter for OracleResponse each time it is invoked; the result is typed only
 * as Any?, so callers must cast it.
 */
package com.dormevan.experiments.network

import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi

import kotlin.reflect.typeOf

internal class ExcludeFromSegmentationExecuteCall2(private val moshi: Moshi) : () -> Any? {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): Any? =
        moshi.adapter<OracleResponse>(typeOf<OracleResponse>())
}
