/*
 * Each invoke returns a Moshi JsonAdapter for a map of String keys to Int values; typeOf keeps
 * both type arguments, so the lookup sees the full parameterized type.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal class ForceExperimentsInlinedCall1(private val moshi: Moshi) : Function0<JsonAdapter<Map<String, Int>>> {
    @OptIn(ExperimentalStdlibApi::class)
    public override operator fun invoke(): JsonAdapter<Map<String, Int>> {
        val type: KType = typeOf<Map<String, Int>>()
        return moshi.adapter<Map<String, Int>>(type)
    }
}
