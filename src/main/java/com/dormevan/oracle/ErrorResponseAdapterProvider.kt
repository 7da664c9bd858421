/*
 * Supplies a Moshi adapter for ErrorResponse, asking the given Moshi for it again on each invoke.
 */
package com.dormevan.oracle

import com.dormevan.oracle.models.ErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

internal class ErrorResponseAdapterProvider(
    private val moshi: Moshi
) : () -> JsonAdapter<ErrorResponse> {

    /**
     * Moshi's reified adapter extension requires this opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<ErrorResponse> {
        return moshi.adapter<ErrorResponse>()
    }
}
