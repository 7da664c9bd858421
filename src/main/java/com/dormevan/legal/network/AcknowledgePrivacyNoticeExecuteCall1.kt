/*
 * Wraps a Moshi lookup of the LegalRequest JSON adapter as a no-argument function.
 */
package com.dormevan.legal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class AcknowledgePrivacyNoticeExecuteCall1(val moshi: Moshi) :
    Function0<JsonAdapter<LegalRequest>> {
    /**
     * The reified adapter overload uses typeOf, hence this opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<LegalRequest> = moshi.adapter<LegalRequest>()
}
