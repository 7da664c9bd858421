package com.dormevan.experiments.network

import com.dormevan.oracle.models.OracleResponse
import com.bumptech.glide.d
import com.squareup.moshi.Moshi

import kotlin.reflect.typeOf

/**
 * Passes OracleResponse as a full KType rather than an erased Class.
 */
internal class ExcludeFromSegmentationExecuteCall2(private val moshi: Moshi) : () -> Any? {
    override fun invoke(): Any? =
        d.protected_(moshi, typeOf<OracleResponse>())
}
