/*
 * Each call asks the Moshi instance for a JSON adapter of the untyped Any type and returns it as
 * Any?.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class ResetExcludeFromSegmentationExecuteCall1(private val moshi: Moshi) : Function0<Any?> {
   @OptIn(ExperimentalStdlibApi::class)
   override operator fun invoke(): Any? = moshi.adapter<Any>(typeOf<Any>())
}
