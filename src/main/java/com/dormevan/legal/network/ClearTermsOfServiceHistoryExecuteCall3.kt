package com.dormevan.legal.network

import com.dormevan.oracle.models.ErrorResponse
import com.bumptech.glide.d
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

/**
 * Invoking this calls d.protected_ with moshi and the ErrorResponse type, fresh each time.
 */
internal class ClearTermsOfServiceHistoryExecuteCall3(val moshi: Moshi) :
    Function0<Any?> {
    override fun invoke(): Any? = d.protected_(moshi, typeOf<ErrorResponse>())
}
