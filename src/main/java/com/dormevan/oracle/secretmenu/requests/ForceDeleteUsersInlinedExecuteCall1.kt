/*
 * Supplies, as a no-argument function, a Moshi JSON adapter for untyped Any values, taken from the
 * injected Moshi instance.
 */
package com.dormevan.oracle.secretmenu.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

class ForceDeleteUsersInlinedExecuteCall1(private val moshi: Moshi) :
    Function0<JsonAdapter<Any>> {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<Any> =
        moshi.adapter<Any>()
}
