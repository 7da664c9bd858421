/*
 * Each call asks the Moshi instance for a JSON adapter of OracleResponse, resolved through the
 * reified typeOf, and returns it untyped.
 */
package com.dormevan.experiments.network

import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class ResetExcludeFromSegmentationExecuteCall2(private val moshi: Moshi) : Function0<Any?> {
   @OptIn(ExperimentalStdlibApi::class)
   override operator fun invoke(): Any? = moshi.adapter<OracleResponse>(typeOf<OracleResponse>())
}
