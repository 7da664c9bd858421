/*
 * Supplies a Moshi adapter for Any through a no-argument function.
 */
package com.dormevan.legal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class ClearPrivacyNoticeHistoryExecuteCall1(val moshi: Moshi) :
    Function0<JsonAdapter<Any>> {
    /**
     * Moshi's Any adapter decodes JSON into plain maps, lists, strings, doubles and booleans.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<Any> = moshi.adapter<Any>()
}
