/*
 * Wraps a Moshi lookup of the ErrorResponse JSON adapter as a no-argument function.
 */
package com.dormevan.legal.network

import com.dormevan.oracle.models.ErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class ClearPrivacyNoticeHistoryExecuteCall3(val moshi: Moshi) :
    Function0<JsonAdapter<ErrorResponse>> {
    /**
     * The type argument is read through typeOf, so the experimental-API opt-in is required.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<ErrorResponse> = moshi.adapter<ErrorResponse>()
}
