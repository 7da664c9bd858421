package com.dormevan.oracle

import com.dormevan.oracle.models.ErrorResponse
import com.google.android.exoplayer2.upstream.p_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class ErrorResponseAdapterFactory(private val moshi: Moshi) : () -> JsonAdapter<ErrorResponse> {

    /**
     * The opt-in is required by typeOf, which yields the reified ErrorResponse type.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<ErrorResponse> = p_2.for_(moshi, typeOf<ErrorResponse>())

}
