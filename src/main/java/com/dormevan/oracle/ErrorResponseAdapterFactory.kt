/*
 * Builds a new Moshi JSON adapter for ErrorResponse from the injected Moshi each time it is
 * invoked.
 */
package com.dormevan.oracle

import com.dormevan.oracle.models.ErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlin.reflect.typeOf

internal class ErrorResponseAdapterFactory(private val moshi: Moshi) : () -> JsonAdapter<ErrorResponse> {

    /**
     * Opt-in is needed for the typeOf-based adapter lookup.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<ErrorResponse> = moshi.adapter(typeOf<ErrorResponse>())

}
