/*
 * Each invoke returns a Moshi JsonAdapter for the untyped Any type, looked up from the KType that
 * typeOf builds for Any.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal class ExcludeFromSegmentationInlinedCall1(private val moshi: Moshi) : Function0<JsonAdapter<Any>> {
    @OptIn(ExperimentalStdlibApi::class)
    public override operator fun invoke(): JsonAdapter<Any> {
        val type: KType = typeOf<Any>()
        return moshi.adapter<Any>(type)
    }
}
